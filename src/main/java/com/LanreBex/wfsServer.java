package com.LanreBex;

import dwg.utils.config.dwgConfig;
import dwg.utils.dwgProgStats;
import dwg.utils.sockets.dwgServer;
import dwg.utils.sockets.dwgServerHandlerFactory;
import dwg.utils.stoplisten.dwgStoppedListener;
import dwg.utils.stoplisten.dwgStopper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** An FTP server */
public class wfsServer extends Thread implements dwgStopper, dwgStoppedListener {
	private final String longTitle = "LanreBex";
	private final String shortTitle = "dwgFtp";
	private final String version = "1.4";
	
	/** A listener for events raised by the server */
	private wfsServerListener listener = null;
	
	/** The server which is running here */
	private dwgServer server;
	
	/** A factory which generates a new hander for each connection to the server */
	private dwgServerHandlerFactory factory = new wfsClientConnectionFactory();
	
	/** A listener for the server being stopped */
	private dwgStoppedListener stoppedListener = null;
	
	/** A way to keep stats on number of requests */ 
	private dwgProgStats progStats = null;

	/** Creates a server with no listener of its own (the silent daemon one) and default config (wfs.cfg in the default dir) */
	public wfsServer() throws IOException {
		// Uses the silent daemon listener and wfs.cfg from the default config directory.
		this(new wfsNonGuiDaemonServerListener(), new dwgConfig("wfs.cfg", new wfsConfigEditor()));
	}

	/** Creates a server with the specified listener and config */
	public wfsServer(wfsServerListener listener, dwgConfig config) throws IOException {
		// Both checks run before any holder is set, so a rejected call leaves the holders
		// untouched.
		if (listener == null) throw new NullPointerException("listener parameter required");
		if (config == null) throw new NullPointerException("cfg parameter required");

		this.listener = listener;
		
		//hold the listener and config we have been given
		wfsServerListenerHolder.set(listener);
		// Replaces whatever config was held before, even if the caller already set the same one.
		wfsConfigHolder.set(config);
		
		//create a server which waits at the ftp port
		server = new dwgServer(factory, config.get("PORT").getValueInt());
		// Inner stop is caught here and forwarded as this object's own stop.
		server.notifyWhenStopped(this);
		
		//hold ourselves
		wfsServerHolder.set(this);
		
		//hold the stats
		progStats = new dwgProgStats("wfsinfo.txt");
		// The cap hasReachedMax tests; APPE consults it only when unregistered.
		progStats.setMaxCount(5);
		wfsProgStatsHolder.set(progStats);
	}

	/** Handles running the server */
	public void run() {
		//delegate
		server.run();
	}
	
	/** Shutdown requested */
	public void shutdown() {
		//delegate
		server.shutdown();
	}

	/** Inquire if the listener has really stopped */
	public boolean hasStopped() {
		//delegate
		return server.hasStopped();
	}
	
	/** The listener to call back when we have stopped */
	public void notifyWhenStopped(dwgStoppedListener listener) {
		// Only one listener is kept; a later call replaces the earlier one.
		stoppedListener = listener;
	}

	/** The server has stopped, call our own listener */
	public void dwgStopperHasStopped(dwgStopper stopper) {
		// Forwards with this, not the inner server, so listeners compare against the wfsServer
		// they hold.
		if (stopper == server) {
			if (stoppedListener != null)
				stoppedListener.dwgStopperHasStopped(this);
		}
		else throw new IllegalStateException("unexpected stopper has stopped");
	}
	
    /** Versioning info for about boxes */
	public String getVersionString() {
		try {
			// Adds the local host address; if it cannot be resolved the short form is returned
			// instead.
			return longTitle + " v" + version + " [" + InetAddress.getLocalHost().getHostAddress() + "]";
		}
		catch (UnknownHostException e) {
			return longTitle + " v" + version;
		}
	}
	
    /** Versioning info for socket connections */
	public String getShortVersionString() {
		// Same as the long form minus the address, so no host lookup is needed.
		return longTitle + " v" + version;
	}
}
