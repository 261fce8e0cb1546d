/*
 * Local byte size type, "L n", holding the size parsed from the command.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeLocalByteSize extends wfsTypeUnsupported {
	
	private int localByteSize;
	
	public wfsTypeLocalByteSize(wfsClientConnectionHandler con, String command) throws NumberFormatException {
		super(con, command);
		// Parses what follows the 7-char "TYPE L " prefix, so "TYPE L 8" gives 8, while "TYPE L
		// 8" or "TYPE L x" throws NumberFormatException, which the factory turns into an invalid
		// type.
		this.localByteSize = Integer.valueOf(command.substring(7));
	}
	
	public String toString() {
		return "TYPE L " + localByteSize;
	}

	public String getType() {
		return "L";
	}

	public String getFullType() {
		return "L " + localByteSize;
	}

	public int getLocalByteSize() {
		return localByteSize;
	}

	public String getVerboseType() {
		return "BYTE SIZE";
	}
	
}
