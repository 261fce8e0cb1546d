/*
 * Page structure, named "P"; it is recognised, but through its unsupported parent it is also an
 * instance of the invalid structure.
 */
package com.LanreBex.structures;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsStructurePage extends wfsStructureUnsupported {

	public wfsStructurePage(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "STRU P";
	}

	public String getStructure() {
		return "P";
	}

}
