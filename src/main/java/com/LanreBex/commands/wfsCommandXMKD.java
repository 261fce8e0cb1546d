/*
 * Handles the XMKD command: the constructor takes the directory from the command line, and doCmd
 * asks the connection to create it and replies according to the boolean result.
 */
package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsCommandXMKD extends wfsCommand
{
	String dir;
	
	public wfsCommandXMKD(wfsClientConnectionHandler initialCon, String cmdLine) throws wfsCommandNeedsParamsException
	{
		super(initialCon, cmdLine);

		// As with USER, the text after the first five characters is the directory, so "XMKD a/b"
		// gives "a/b"; a shorter line throws.
		if (cmdLine.length() > 5)
			dir = cmdLine.substring(5);
		else
			throw new wfsCommandNeedsParamsException(cmdLine, "XMKD", "XMKD dir");
	}

	public String toString()
	{
		return str;
	}

	public String getDir()
	{
		return dir;
	}

	public void doCmd()
	{
		super.doCmd();

		if (con.mkdir(dir))
			sendResponse(PWD_ACTION_OK, "Directory successfully created.");
		else
			sendResponse(REQUESTED_ACTION_NOT_TAKEN_FILE_UNAVAILABLE, "Directory creation FAILED.");
	}
}
