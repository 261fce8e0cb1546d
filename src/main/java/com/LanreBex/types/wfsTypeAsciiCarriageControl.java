/*
 * ASCII with carriage control, "A C"; it fills in all three names, but as an unsupported and so
 * invalid type it matches instanceof checks for either.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeAsciiCarriageControl extends wfsTypeUnsupported {

	public wfsTypeAsciiCarriageControl(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "TYPE A C";
	}

	public String getType() {
		return "A";
	}

	public String getFullType() {
		return "A C";
	}

	public String getVerboseType() {
		return "ASCII";
	}

}
