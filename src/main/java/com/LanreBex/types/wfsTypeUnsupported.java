/*
 * Type that is recognised but not implemented; it keeps the invalid type's empty names unless a
 * subclass, such as the EBCDIC types, overrides them.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeUnsupported extends wfsTypeInvalid {
	public wfsTypeUnsupported(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}
	
	public String toString() {
		return "UNSUPPORTED TYPE (" + command + ")";
	}
}
