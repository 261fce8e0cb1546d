package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP RMD (remove directory) command.
 */
public class wfsCommandRMD extends wfsCommand {
	
	String dir;

	/**
	 * Constructs the wfsCommandRMD object.
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 * @throws wfsCommandNeedsParamsException Thrown if the command does not
	 * 	have the parameter it requires
	 */
	public wfsCommandRMD(wfsClientConnectionHandler ch, String s) throws wfsCommandNeedsParamsException {
		super(ch, s);
		// "RMD" or "RMD " has no argument and throws.
		if (s.length() > 4) {
			dir = s.substring(4);
		} else {
			throw new wfsCommandNeedsParamsException(s, "RMD", "RMD dir");
		}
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
	 * Returns the file name (either just the name or a full path if
	 * a full path was sent in the command) of the file that is to be
	 * removed.
	 *
	 * This should be the same as the parameter passed into the FTP RMD
	 * client side command.
	 *
	 * @return The directory name to be deleted
	 */
	public String getDir() {
		return dir;
	}

	/**
	 * Deletes the directory and sends an appropriate output to the command
	 * connection.
	 */
	@Override
	public void doCmd() {
		super.doCmd();
		// The directory test comes first, so a plain file is never deleted here. File.delete
		// removes only an empty directory, so a non-empty one gets the failure reply.
		if (con.relativeFile(dir).isDirectory() && con.relativeFile(dir).delete()) {
			//	successful return message
			sendResponse(REQUESTED_FILE_ACTION_OK, "DELE command successful");
		} else {
			//	unsuccessful return message
			sendResponse(REQUESTED_ACTION_NOT_TAKEN_FILE_UNAVAILABLE, dir + ": RMD unsuccessful");
		}
	}

}
