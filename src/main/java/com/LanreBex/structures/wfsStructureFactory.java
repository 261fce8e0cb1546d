/*
 * Builds the structure object for a STRU command, never returning null.
 */
package com.LanreBex.structures;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsStructureFactory {
	
	private wfsStructureFactory() {
		// private constructor
	}
	
	public static wfsStructure newInstance(wfsClientConnectionHandler con, String command) {
		// Upper-cased exact matches: "STRU", "STRU " and "STRU F" all give file structure, "STRU
		// R" and "STRU P" give unsupported subclasses, and anything else, such as "STRU F " with a
		// trailing space, gives the invalid one; a null command throws NullPointerException.
		if(command.toUpperCase().equals("STRU F")) {
			return new wfsStructureFile(con, command);
		}
		
		if (command.toUpperCase().equals("STRU")) {
			return new wfsStructureFile(con, command);
		}
		
		if (command.toUpperCase().equals("STRU ")) {
			return new wfsStructureFile(con, command);
		}
		
		if (command.toUpperCase().equals("STRU R")) {
			return new wfsStructureRecord(con, command);
		}

		if (command.toUpperCase().equals("STRU P")) {
			return new wfsStructurePage(con, command);
		}

		return new wfsStructureInvalid(con, command);
	}
	
}
