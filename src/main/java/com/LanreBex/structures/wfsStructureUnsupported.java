/*
 * Structure that is recognised but not implemented; it extends the invalid structure so instanceof
 * checks treat it as invalid, and its subclasses replace both strings.
 */
package com.LanreBex.structures;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsStructureUnsupported extends wfsStructureInvalid {

	public wfsStructureUnsupported(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "UNSUPPORTED Structure (" + command + ")";
	}

	public String getStructure() {
		return "UNSUPPORTED";
	}

}
