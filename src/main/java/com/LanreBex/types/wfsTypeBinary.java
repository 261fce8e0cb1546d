/*
 * Image type "I", with the verbose name "BINARY"; the factory returns it only for "TYPE I", in any
 * letter case.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeBinary extends wfsType {

	public wfsTypeBinary(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "TYPE I";
	}

	public String getType() {
		return "I";
	}

	public String getFullType() {
		return "I";
	}

	public String getVerboseType() {
		return "BINARY";
	}

}
