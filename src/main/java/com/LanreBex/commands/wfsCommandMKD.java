package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP MKD (make directory) command.
 */
public class wfsCommandMKD extends wfsCommand {
	
	/**
	 * Everything after "MKD ", spaces included, passed on unchanged.
	 */
	String dir;

	/**
	 * Constructs the wfsCommandMKD object.
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 * @throws wfsCommandNeedsParamsException Thrown if the command does not
	 * 	have the parameter it requires
	 */
	public wfsCommandMKD(wfsClientConnectionHandler ch, String s) throws wfsCommandNeedsParamsException {
		super(ch, s);
		// "MKD" or "MKD " has no argument and throws, so dir is never null once the object exists.
		if (s.length() > 4) {
			dir = s.substring(4);
		} else {
			throw new wfsCommandNeedsParamsException(s, "MKD", "MKD dir");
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
	 * Returns the directory specified in the FTP MKD command.
	 *
	 * @return The directory that is to be created
	 */
	public String getDir() {
		return dir;
	}

	/**
	 * Creates a new directory and sends an appropriate output to the command
	 * connection.
	 */
	@Override
	public void doCmd() {
		super.doCmd();
		// The result of mkdir alone decides which reply is sent; nothing else is checked here.
		if (con.mkdir(dir)) {
			//	successful return message
			sendResponse(PWD_ACTION_OK, "Directory successfully created.");
		} else {
			//	unsuccessful return message
			sendResponse(REQUESTED_ACTION_NOT_TAKEN_FILE_UNAVAILABLE, "Directory creation FAILED.");
		}
	}

}
