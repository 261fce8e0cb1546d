/*
 * Callbacks the server side reports status to, with one implementation chosen per run mode. The
 * application asks isSetupValid before starting the server, then reports listening, version and
 * addresses; commands report uploads and errors. Most events come in two forms, with and without
 * the connection handler involved.
 */
package com.LanreBex;

import java.io.File;

/** A handler for receiving information from the server */
public interface wfsServerListener {
	abstract public int getSessionCount();
	abstract public void newSession(wfsClientConnectionHandler handler);
	abstract public void newSession();
	abstract public void sessionClosed(wfsClientConnectionHandler handler);
	abstract public void sessionClosed();
	abstract public void serverStatusFileUploaded(wfsClientConnectionHandler con, File file);
	abstract public void serverStatusFileUploaded(File file);
	abstract public void serverStatusFileDownloaded(wfsClientConnectionHandler con, File file);
	abstract public void serverStatusFileDownloaded(File file);
	abstract public void serverStatusListening();
	abstract public void serverStatusErrorRestartRequired();
	abstract public void serverStatusError(String msg, Exception exception);
	abstract public void serverStatusError(String msg);
	abstract public void error(String msg, Exception exception);
	abstract public void error(String msg);
	abstract public void setLanIpAddress(String ipaddress);
	abstract public void setWanIpAddress(String ipaddress);
	abstract public void setServerVersion(String version);
	/**
	 * A false result stops the application from creating the server at all.
	 */
	abstract public boolean isSetupValid();
	abstract public void statusInfo(String info);
}
