/*
 * EBCDIC non-print, "E N", which the factory also returns for "TYPE E" and "TYPE E "; as an
 * unsupported type it is also an invalid one.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeEbcdicNonPrint extends wfsTypeUnsupported {

	public wfsTypeEbcdicNonPrint(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "TYPE E N";
	}

	public String getType() {
		return "E";
	}

	public String getFullType() {
		return "E N";
	}

	public String getVerboseType() {
		return "EBCDIC";
	}

}
