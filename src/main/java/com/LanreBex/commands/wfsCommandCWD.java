/*
 * Takes the directory text after the command word, moves the connection's working directory there
 * and replies 250.
 */
package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/** Change to the specified directory */
public class wfsCommandCWD extends wfsCommand {

	String dir;
	
	public wfsCommandCWD(wfsClientConnectionHandler handler, String line) throws wfsCommandNeedsParamsException {
		super(handler, line);

		// "CWD " is four characters, so "CWD docs" gives dir "docs"; "CWD" or "CWD " alone throws,
		// and the factory turns that into a needs-args command.
		if (line.length() > 4)
			dir = line.substring(4);
		else
			throw new wfsCommandNeedsParamsException(line, "CWD", "CWD dir");
	}
	
	/* (non-Javadoc)
	 * @see com.LanreBex.commands.wfsCommand#toString()
	 */
	public String toString() {
		return "CWD " + dir; 
	}

	public String getDir() {
		return dir;
	}

	/* (non-Javadoc)
	 * @see com.LanreBex.commands.wfsCommand#doCmd()
	 */
	public void doCmd() {
		super.doCmd();
		con.chdir(dir);
		sendResponse(REQUESTED_FILE_ACTION_OK,"CWD command successful.");
	}
}
