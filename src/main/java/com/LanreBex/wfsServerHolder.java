package com.LanreBex;

/** Allows holding and retrieving the current server */
public class wfsServerHolder {

	private wfsServerHolder() {}

	/** Currently held server */
	private static wfsServer server = null;
	
	/** Sets the server to retrieve later */
	public static void set(wfsServer server) {
		// Set by the wfsServer constructor; a second server replaces the first.
		wfsServerHolder.server = server;
	}

	/** Gets a reference to the current server, if one has been set */
	public static wfsServer get() {
		return server;
	}
}
