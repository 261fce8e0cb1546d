/*
 * EBCDIC Telnet format, "E T"; it fills in all three names, but it extends the unsupported and so
 * invalid type.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeEbcdicTelnet extends wfsTypeUnsupported {

	public wfsTypeEbcdicTelnet(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "TYPE E T";
	}

	public String getType() {
		return "E";
	}

	public String getFullType() {
		return "E T";
	}

	public String getVerboseType() {
		return "EBCDIC";
	}

}
