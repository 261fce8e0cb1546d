package com.LanreBex;

/** Allows holding and retrieving of the current server listener */
public class wfsServerListenerHolder {

	/** Hide the constructor */
	private wfsServerListenerHolder() {}

	/** The listener to hold */
	private static wfsServerListener listener = null;
	
	/** Sets the listener currently in use */
	public static void set(wfsServerListener listener) {
		// Set by the wfsServer constructor; null until then, so command error reporting needs a
		// server built first.
		wfsServerListenerHolder.listener = listener;
	}

	/** Gets a reference to the current listener */
	public static wfsServerListener get() {
		return listener;
	}
}
