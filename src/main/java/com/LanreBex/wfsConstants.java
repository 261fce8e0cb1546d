package com.LanreBex;

/**
 * Class to hold constants that are used for the server.
 * 
 */
public class wfsConstants {

	/**
	 * Used in all kinds of reading to break up/associate the blocks with.
	 */
	public static final int BINARY_CHUNK = 4096;
}
