/*
 * EBCDIC with carriage control, "E C"; it fills in all three names, but as an unsupported and so
 * invalid type it matches instanceof checks for either.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeEbcdicCarriageControl extends wfsTypeUnsupported {

	public wfsTypeEbcdicCarriageControl(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "TYPE E C";
	}

	public String getType() {
		return "E";
	}

	public String getFullType() {
		return "E C";
	}

	public String getVerboseType() {
		return "EBCDIC";
	}

}
