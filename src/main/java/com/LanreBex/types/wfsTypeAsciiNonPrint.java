/*
 * ASCII non-print, "A N", a supported type that the factory also returns for a bare "TYPE", "TYPE
 * A" and "TYPE A " with a trailing space.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeAsciiNonPrint extends wfsType {

	public wfsTypeAsciiNonPrint(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "TYPE A N";
	}

	public String getType() {
		return "A";
	}

	public String getFullType() {
		return "A N";
	}

	public String getVerboseType() {
		return "ASCII";
	}
	
}
