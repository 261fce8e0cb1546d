/*
 * Fallback for unmatched MODE commands; toString echoes the raw command, e.g. "INVALID Mode (MODE
 * X)", and send and receive still work through the connection.
 */
package com.LanreBex.modes;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsModeInvalid extends wfsMode {

	public wfsModeInvalid(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "INVALID Mode (" + command + ")";
	}

	public String getMode() {
		return "INVALID";
	}

}
