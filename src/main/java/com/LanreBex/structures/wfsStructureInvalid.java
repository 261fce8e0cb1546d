/*
 * Fallback for unmatched STRU commands; toString echoes the raw command, e.g. "INVALID Structure
 * (STRU X)", while sending still goes through the current mode.
 */
package com.LanreBex.structures;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsStructureInvalid extends wfsStructure {

	public wfsStructureInvalid(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "INVALID Structure (" + command + ")";
	}

	public String getStructure() {
		return "INVALID";
	}

}
