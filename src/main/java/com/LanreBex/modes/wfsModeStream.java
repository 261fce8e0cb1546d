/*
 * Stream mode, named "S", is the only mode the factory returns that is not a subclass of the
 * invalid mode.
 */
package com.LanreBex.modes;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsModeStream extends wfsMode {

	public wfsModeStream(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "MODE S";
	}

	public String getMode() {
		return "S";
	}

}
