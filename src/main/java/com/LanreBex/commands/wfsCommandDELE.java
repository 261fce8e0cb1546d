/*
 * Deletes one file resolved against the connection's current directory, replying 250 on success
 * and 550 otherwise.
 */
package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/** Delete a file commands */
public class wfsCommandDELE extends wfsCommand {

	String filename = null;

	public wfsCommandDELE(wfsClientConnectionHandler handler, String line) throws wfsCommandNeedsParamsException {
		super(handler, line);
		// "DELE " is five characters, so "DELE a.txt" gives "a.txt"; a shorter line throws, and
		// the factory answers it with a needs-args command.
		if (line.length() > 5)
			filename = line.substring(5);
		else
			throw new wfsCommandNeedsParamsException(line, "DELE", "DELE filename");
	}
	
	/* (non-Javadoc)
	 * @see com.LanreBex.commands.wfsCommand#toString()
	 */
	public String toString() {
		return str;
	}

	public String getFileName() {
		return filename;
	}

	/* (non-Javadoc)
	 * @see com.LanreBex.commands.wfsCommand#doCmd()
	 */
	public void doCmd() {
		super.doCmd();
		// File.delete returns false both when the file is missing and when it cannot be removed,
		// so both cases reply 550.
		if (con.relativeFile(filename).delete())
			sendResponse(REQUESTED_FILE_ACTION_OK,"DELE command successful");
		else
			sendResponse(REQUESTED_ACTION_NOT_TAKEN_FILE_UNAVAILABLE, filename + ": DELE unsuccessful");
	}
}
