package com.LanreBex;

/** A server listener when running non-gui */
public class wfsNonGuiServerListener extends wfsAbstractServerListener {

	/* (non-Javadoc)
	 * @see com.LanreBex.wfsServerListener#setServerVersion(java.lang.String)
	 */
	public void setServerVersion(String version) {
		// Printed once the server has started, as the only startup confirmation.
		System.out.println("Started " + version);
	}

}
