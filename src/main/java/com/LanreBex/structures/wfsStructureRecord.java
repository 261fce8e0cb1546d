/*
 * Record structure, named "R"; it is recognised, but through its unsupported parent it is also an
 * instance of the invalid structure.
 */
package com.LanreBex.structures;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsStructureRecord extends wfsStructureUnsupported {

	public wfsStructureRecord(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "STRU R";
	}

	public String getStructure() {
		return "R";
	}
	
}
