/*
 * ASCII Telnet format, "A T", a supported type that extends the base type directly rather than the
 * unsupported one.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeAsciiTelnet extends wfsType {

	public wfsTypeAsciiTelnet(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "TYPE A T";
	}

	public String getType() {
		return "A";
	}

	public String getFullType() {
		return "A T";
	}

	public String getVerboseType() {
		return "ASCII";
	}
	
}
