/*
 * Fallback for unmatched TYPE commands; it keeps the base class's empty names and echoes the raw
 * command in toString.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeInvalid extends wfsType {
	
	public wfsTypeInvalid(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}
	
	public String toString() {
		return "INVALID TYPE (" + command + ")";
	}
	
}
