package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/** Change to the parent directory */
public class wfsCommandCDUP extends wfsCommand {

	public wfsCommandCDUP(wfsClientConnectionHandler handler, String line) {
		super(handler, line);
	}
	
	/* (non-Javadoc)
	 * @see com.LanreBex.commands.wfsCommand#toString()
	 */
	public String toString() {
		return str;
	}

	/* (non-Javadoc)
	 * @see com.LanreBex.commands.wfsCommand#doCmd()
	 */
	public void doCmd() {
		super.doCmd();
		// Replies 250 with the CWD wording whatever chdir did.
		con.chdir("..");
		sendResponse(REQUESTED_FILE_ACTION_OK,"CWD command successful.");
	}
}
