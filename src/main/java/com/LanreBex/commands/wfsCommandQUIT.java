package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP QUIT command.
 */
public class wfsCommandQUIT extends wfsCommand {

	/**
	 * Construct the wfsCommandQUIT object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandQUIT(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return Simply returns "QUIT"
	 */
	@Override
    public String toString() {
		return "QUIT";
	}

	/**
	 * Outputs a goodbye message to the client and shuts down the client
	 * connection handler.
	 */
	@Override
    public void doCmd() {
		super.doCmd();
		// The goodbye reply must be sent before shutdown ends the connection handler.
		sendResponse(SERVICE_CLOSING_TELNET_CONNECTION, "Goodbye.");
		con.shutdown();
	}

}
