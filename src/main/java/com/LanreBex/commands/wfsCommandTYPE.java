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
			sendResponse(504, "TYPE "+currType.getFullType()+" NOT SUPPORTED");
		else if (currType instanceof wfsTypeInvalid)
			sendResponse(501, "TYPE COMMAND FAILED");
		else {
			con.setType(currType);
			sendResponse(200, "TYPE set to "+currType.getType());
		}
	}
}
