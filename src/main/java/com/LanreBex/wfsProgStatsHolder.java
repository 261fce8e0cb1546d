package com.LanreBex;

import dwg.utils.dwgProgStats;

/** Allows holding and retrieving of a single dwgProgStats instance */
public class wfsProgStatsHolder {

	/** Don't allow instances of this to be created */
	private wfsProgStatsHolder() {}

	/** The stats to be held */
	private static dwgProgStats progStats = null;

	/** Sets the current one used by the system */
	public static void set(dwgProgStats progStats) {
		// Set by the wfsServer constructor; get returns null before any server is built, which
		// APPE does not check.
		wfsProgStatsHolder.progStats = progStats;
	}

	/** Gets a reference to the current one, if there is one */
	public static dwgProgStats get() {
		return progStats;
	}
}
