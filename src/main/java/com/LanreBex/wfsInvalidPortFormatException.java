/*
 * Signals a port argument not in the h1,h2,h3,h4,d1,d2 form, keeping the rejected text so toString
 * can show it.
 */
package com.LanreBex;

public class wfsInvalidPortFormatException extends Exception {
	private String passed;

	public wfsInvalidPortFormatException(String strPassed) {
		super();
		passed = strPassed;
	}

	public String toString() {
		return "Invalid port format exception.  Passed (" + passed + ") expected (h1,h2,h3,h4,d1,d2)";
	}
}
