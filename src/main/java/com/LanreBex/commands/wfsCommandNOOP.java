package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP no-op command.
 */
public class wfsCommandNOOP extends wfsCommand {

	/**
	 * Construct the wfsCommandNOOP object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandNOOP(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return Simply returns "NOOP"
	 */
	@Override
    public String toString() {
		// A fixed string, so any text sent after NOOP does not show up here.
		return "NOOP";
	}

	/**
	 * Outputs an acknowledgement message to the client.
	 */
	@Override
    public void doCmd() {
		// Changes no connection state; the reply is always OK.
		super.doCmd();
		sendResponse(OK, "NOOP ok.");
	}

}
