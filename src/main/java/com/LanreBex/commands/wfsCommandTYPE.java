/*
 * Handles the TYPE command: the constructor has wfsTypeFactory parse the whole command line into a
 * wfsType, and doCmd replies with an error for an unsupported or invalid type or else stores the
 * type on the connection.
 */
package com.LanreBex.commands;

import com.LanreBex.types.wfsType;
import com.LanreBex.types.wfsTypeFactory;
import com.LanreBex.types.wfsTypeInvalid;
import com.LanreBex.types.wfsTypeUnsupported;
import com.LanreBex.wfsClientConnectionHandler;

public class wfsCommandTYPE extends wfsCommand
{
	private wfsType currType = null;
	
	public wfsCommandTYPE(wfsClientConnectionHandler initialCon, String cmdLine)
	{
		super(initialCon, cmdLine);

		currType = wfsTypeFactory.newInstance(initialCon, cmdLine);
	}

	public String toString()
	{
		return "TYPE "+currType.getFullType();
	}

	public void doCmd()
	{
		super.doCmd();

		if (currType instanceof wfsTypeUnsupported)
			sendResponse(COMMAND_NOT_IMPLEMENTED_FOR_THAT_PARAMETER, "TYPE "+currType.getFullType()+" NOT SUPPORTED");
		else if (currType instanceof wfsTypeInvalid)
			sendResponse(SYNTAX_ERROR_IN_ARGS, "TYPE COMMAND FAILED");
		else {
			// The stored type later decides whether data connections are binary (type "I") or
			// text.
			con.setType(currType);
			sendResponse(OK, "TYPE set to "+currType.getType());
		}
	}
}
