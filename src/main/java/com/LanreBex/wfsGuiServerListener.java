/*
 * Relays server status events to a wfsSimpleGui built in the constructor, so that window reflects
 * sessions, transfers, errors and addresses. Session open and close run the inherited handling
 * before updating the GUI, and every other method forwards straight to the GUI except statusInfo,
 * which drops its text.
 */
package com.LanreBex;

import com.LanreBex.gui.wfsSimpleGui;

import java.io.File;

public class wfsGuiServerListener extends wfsAbstractServerListener {

	private wfsSimpleGui gui = null;

	public wfsGuiServerListener() {
		super();
		
		// The GUI exists from construction onward, so every forwarding method can call it without
		// a null check.
		gui = new wfsSimpleGui();
	}

	public void newSession(wfsClientConnectionHandler sender) {
		super.newSession(sender);
		gui.serverStatusNewSession();
	}

	public void sessionClosed(wfsClientConnectionHandler sender) {
		super.sessionClosed(sender);
		gui.serverStatusSessionClosed();
	}

	public void statusInfo(String strInfo) {
		// status info is not shown in the GUI
	}
	
	/**
	 * Sender and file are not passed on, so the GUI only learns that an upload happened.
	 */
	public void serverStatusFileUploaded(wfsClientConnectionHandler sender, File file) {
		gui.serverStatusFileUploaded();
	}
	
	public void serverStatusFileDownloaded(wfsClientConnectionHandler sender, File file) {
		gui.serverStatusFileDownloaded();
	}
	
	public void serverStatusListening() {
		gui.serverStatusListening();
	}

	public void serverStatusErrorRestartRequired() {
		gui.serverStatusErrorRestartRequired();
	}

	public void serverStatusError(String strMessage, Exception ex) {
		gui.serverStatusError(strMessage, ex);
	}

	public void serverStatusError(String strMessage) {
		gui.serverStatusError(strMessage);
	}
	
	public void error(String strMessage) {
		gui.error(strMessage);
	}

	public void setServerVersion(String strVersion) {
		gui.setServerVersion(strVersion);
	}

	public void setLanIpAddress(String strIP) {
		gui.setLanIpAddress(strIP);
	}

	public void setWanIpAddress(String strIP) {
		gui.setWanIpAddress(strIP);
	}

	/**
	 * Whether the setup is valid is decided by the GUI, not by this listener.
	 */
	public boolean isSetupValid() {
		return gui.isSetupValid();
	}

}
