package com.LanreBex;

/** A server listener when running a daemon */
public class wfsNonGuiDaemonServerListener extends wfsAbstractServerListener {
	/**
	 * Daemon mode discards status text.
	 */
	public void statusInfo(String info) {
	}
}
