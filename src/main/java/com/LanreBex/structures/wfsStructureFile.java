/*
 * File structure, named "F", is the only structure the factory returns that is not a subclass of
 * the invalid structure.
 */
package com.LanreBex.structures;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsStructureFile extends wfsStructure {

	public wfsStructureFile(wfsClientConnectionHandler con, String command) {
		super(con, command);
	}

	public String toString() {
		return "STRU F";
	}

	public String getStructure() {
		return "F";
	}

}
