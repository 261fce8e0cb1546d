/*
 * Builds the mode object for a MODE command, never returning null.
 */
package com.LanreBex.modes;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsModeFactory {

	private wfsModeFactory() {
		
	}

	public static wfsMode newInstance(wfsClientConnectionHandler con, String command) {
		// Matches the upper-cased command exactly, so "mode s" and a bare "MODE" both give stream
		// mode, but "MODE S " with a trailing space falls through to invalid; a null command
		// throws NullPointerException.
		if(command.toUpperCase().equals("MODE S")) {
			return new wfsModeStream(con, command);
		}
		
		if (command.toUpperCase().equals("MODE")) {
			return new wfsModeStream(con, command);
		}

		if (command.toUpperCase().equals("MODE B")) {
			return new wfsModeBlock(con, command);
		}

		if (command.toUpperCase().equals("MODE C")) {
			return new wfsModeCompressed(con, command);
		}

		return new wfsModeInvalid(con, command);
	}

}
