/*
 * Block mode, named "B"; because it extends the unsupported mode, which extends the invalid mode,
 * instanceof checks for either match it.
 */
package com.LanreBex.modes;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsModeBlock extends wfsModeUnsupported {

	public wfsModeBlock(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "MODE B";
	}

	public String getMode() {
		return "B";
	}

}
