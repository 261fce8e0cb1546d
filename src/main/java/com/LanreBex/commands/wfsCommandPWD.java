package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP PWD (print working directory) command.
 */
public class wfsCommandPWD extends wfsCommand {

	/**
	 * Construct the wfsCommandPWD object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandPWD(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return Simply returns the string that was sent to the command
	 * 	connection from the FTP client
	 */
	@Override
    public String toString() {
		return str;
	}

	/**
	 * Sends an appropriate acknowledgement message to the command connection.
	 */
	@Override
    public void doCmd() {
		super.doCmd();
		// The path is wrapped in double quotes; a path that itself contains quotes is sent
		// unchanged.
		sendResponse(PWD_ACTION_OK, "\"" + con.pwd().toString() + "\" is current directory.");
	}

}
