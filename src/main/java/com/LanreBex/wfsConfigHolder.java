package com.LanreBex;

import dwg.utils.config.dwgConfig;

/**
 * Convenience class for holding a running copy of the dwgConfig object.
 * Doesn't need to be passed to everything that might need it.
 * 
 */
public class wfsConfigHolder {

	/**
	 * One shared config for the whole process. It is null until set is called, and set replaces it
	 * without any check.
	 */
	private static dwgConfig cfg = null;

	/**
	 * Cannot instantiate this class.
	 */
	private wfsConfigHolder() {

	}

	/**
	 * Set the config object.
	 * 
	 * @param cfg The config object to store.
	 */
	public static void set(dwgConfig cfg) {
		wfsConfigHolder.cfg = cfg;
	}

	/**
	 * Get the config object.
	 * 
	 * @return The config object stored.
	 */
	public static dwgConfig get() {
		return cfg;
	}

}
