package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates an invalid FTP command.
 * 
 * @see wfsCommand
 */
public class wfsCommandInvalid extends wfsCommand {

	/**
	 * Construct the wfsCommandInvalid object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandInvalid(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return "INVALID COMMAND (&lt;text command received&gt;)" is returned
	 */
	@Override
    public String toString() {
		return "INVALID COMMAND (" + str + ")";
	}

	/**
	 * Outputs an error to the command connection indicating that the command
	 * was not understood.
	 * 
	 * @see wfsCommand#cmdNotUnderstood
	 */
	@Override
    public void doCmd() {
		// Calls the base doCmd first, as the other commands do, then always answers with the
		// not-understood reply carrying the raw text that was received.
		super.doCmd();
		cmdNotUnderstood(con, str);
	}

}
