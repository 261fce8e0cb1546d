/*
 * Mode that is recognised but not implemented; as a subclass of the invalid mode, instanceof
 * checks for invalid match it, and its subclasses replace both strings with their own.
 */
package com.LanreBex.modes;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsModeUnsupported extends wfsModeInvalid {

	public wfsModeUnsupported(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "UNSUPPORTED Mode (" + command + ")";
	}

	public String getMode() {
		return "UNSUPPORTED";
	}

}
