/*
 * Compressed mode, named "C"; because it extends the unsupported mode, which extends the invalid
 * mode, instanceof checks for either match it.
 */
package com.LanreBex.modes;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsModeCompressed extends wfsModeUnsupported {

	public wfsModeCompressed(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "MODE C";
	}

	public String getMode() {
		return "C";
	}

}
