package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP RNFR (Rename From) command.
 */
public class wfsCommandRNFR extends wfsCommand {
	
	/**
	 * Only stored; nothing on disk is checked until RNTO.
	 */
	String strFileName;

	/**
	 * Constructs the wfsCommandRNFR object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 * @throws wfsCommandNeedsParamsException Thrown if the command does not
	 * 	have the parameter it requires
	 */
	public wfsCommandRNFR(wfsClientConnectionHandler ch, String s) throws wfsCommandNeedsParamsException {
		super(ch, s);
		if (s.length() > 5) {
			strFileName = s.substring(5);
		} else {
			throw new wfsCommandNeedsParamsException(s, "RNFR", "RNFR filename");
		}
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return "RNFR &lt;filename&gt;" is returned
	 */
	@Override
	public String toString() {
		return "RNFR " + strFileName;
	}

	/**
	 * Returns the file name that this command specified.
	 *
	 * @return The file name that was sent in the RNFR command
	 */
	public String getFileName() {
		return strFileName;
	}

	/**
	 * Sends an appropriate acknowledgement message to the command connection.
	 *
	 * To actually rename the file, a subsequent RNTO command needs to be called.
	 */
	@Override
	public void doCmd() {
		super.doCmd();
		// The file is not checked here. RNTO reads the name back from this object through the
		// connection's last command.
		sendResponse(REQUESTED_FILE_ACTION_PENDING, "ready for destination file name");
	}

}
