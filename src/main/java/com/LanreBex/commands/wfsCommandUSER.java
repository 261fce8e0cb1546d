/*
 * Handles the USER command: the constructor keeps the text after the five-character prefix as the
 * name, and doCmd always replies that a password is needed.
 */
package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsCommandUSER extends wfsCommand
{
	String strUserName;
	
	public wfsCommandUSER(wfsClientConnectionHandler initialCon, String cmdLine) throws wfsCommandNeedsParamsException
	{
		super(initialCon, cmdLine);

		// A line of length 5 or less, such as "USER ", has no name and throws; "USER bob" gives
		// "bob".
		if (cmdLine.length() > 5)
			strUserName = cmdLine.substring(5);
		else
			throw new wfsCommandNeedsParamsException(cmdLine, "USER", "USER username");
	}

	public String toString()
	{
		return "USER "+strUserName;
	}

	public String getUserName()
	{
		return strUserName;
	}

	public void doCmd()
	{
		// the user name is not verified
		super.doCmd();

		sendResponse(USERNAME_OK_NEED_PASSWORD, "Password required for "+strUserName+".");
	}
}
