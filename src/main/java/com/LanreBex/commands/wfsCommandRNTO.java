package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP RNTO (Rename TO) command.
 */
public class wfsCommandRNTO extends wfsCommand {
	
	String strFileName;

	/**
	 * Constructs the wfsCommandRNTO object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 * @throws wfsCommandNeedsParamsException Thrown if the command does not
	 * 	have the parameter it requires
	 */
	public wfsCommandRNTO(wfsClientConnectionHandler ch, String s) throws wfsCommandNeedsParamsException {
		super(ch, s);
		// "RNTO" or "RNTO " has no target name and throws.
		if (s.length() > 5) {
			strFileName = s.substring(5);
		} else {
			throw new wfsCommandNeedsParamsException(s, "RNTO", "RNTO filename");
		}
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return "RNTO &lt;filename&gt;" is returned
	 */
	@Override
	public String toString() {
		return "RNTO " + strFileName;
	}

	/**
	 * Renames the file and sends an appropriate output to the command
	 * connection.  This is after getting the file from a previous
	 * RNFR command
	 */
	@Override
	public void doCmd() {
		super.doCmd();
		// Only an RNFR recorded as the last command counts; any command sent between RNFR and RNTO
		// gives the sequence error.
		wfsCommand c = con.getLastCommand();
		if ( c != null && c instanceof wfsCommandRNFR ) {
			String pFrom = ((wfsCommandRNFR)c).getFileName();
			// renameTo returns false rather than throwing, so a missing source or an unusable
			// target both give the unsuccessful reply.
			if ( con.relativeFile(pFrom).renameTo(con.relativeFile(strFileName)) ) {
				sendResponse(REQUESTED_FILE_ACTION_OK, "Rename successful");
			} else {
				sendResponse(REQUESTED_ACTION_NOT_TAKEN_FILE_UNAVAILABLE, "Rename unsuccessful");
			}
		} else {
			sendResponse(BAD_SEQUENCE_OF_COMMANDS, "Start rename with RNFR command first");
		}
	}

}
