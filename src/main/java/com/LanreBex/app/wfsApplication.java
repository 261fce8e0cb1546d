package com.LanreBex.app;

import com.LanreBex.wfsConfigEditor;
import com.LanreBex.wfsConfigHolder;
import com.LanreBex.wfsGuiServerListener;
import com.LanreBex.wfsLicense;
import com.LanreBex.wfsNonGuiDaemonServerListener;
import com.LanreBex.wfsNonGuiServerListener;
import com.LanreBex.wfsServer;
import com.LanreBex.wfsServerListener;

import dwg.swingx.dwgSwingx;
import dwg.utils.config.dwgConfig;
import dwg.utils.dwgNet;
import dwg.utils.stoplisten.dwgStoppedListener;
import dwg.utils.stoplisten.dwgStopper;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/** The mainline class */
final public class wfsApplication implements dwgStoppedListener {
	/** The relevant server */
	private wfsServer server = null;
	
	/** Create the application using the appropriate arg (if any) */
	public wfsApplication(String arg) throws IOException {
		//setup swingx appropriately
		Logger.getLogger("com.LanreBex").fine("Initializing SwingX");
		try {
			// Any failure here is ignored and startup continues.
			dwgSwingx.setResourceClass(Class.forName("com.LanreBex.wfsServer"));
		} catch (Exception e) {}
		
		//load the config
		Logger.getLogger("com.LanreBex").fine("Loading config");
		// The config goes into the holder before the license is set up, because wfsLicense.setup
		// reads REGNAME and REGKEY through wfsConfigHolder.
		dwgConfig config = new dwgConfig("wfs.cfg",new wfsConfigEditor());
		wfsConfigHolder.set(config);

		//if there's no config yet, bring up an edit dialog immediately to edit the configuration
		if (config.getItemCount()==0) {
			Logger.getLogger("com.LanreBex").fine("Loading config editor");
			// The modal editor blocks until closed, so an empty config is edited before the
			// license and server read it.
			config.editor(dwgConfig.MODAL);
		}
		
		//load up the license
		Logger.getLogger("com.LanreBex").fine("Checking license");
		wfsLicense.setup();
						
		//decide which listener to use
		wfsServerListener listener;
		// main never passes null; with no mode argument it passes "", which, like any unrecognised
		// argument, falls through to the GUI listener.
		if (arg == null) {
			Logger.getLogger("com.LanreBex").fine("Starting GUI server listener");
			listener = new wfsGuiServerListener();
		}
		else if (arg.equals("-nogui")) {
			Logger.getLogger("com.LanreBex").fine("Starting NON-GUI server listener");
			listener = new wfsNonGuiServerListener();
		}
		else if (arg.equals("-daemon")) {
			Logger.getLogger("com.LanreBex").fine("Starting daemon server listener");
			listener = new wfsNonGuiDaemonServerListener();
		}
		else {
			Logger.getLogger("com.LanreBex").fine("Starting GUI server listener");
			listener = new wfsGuiServerListener();
		}

		//start the server
		if (listener.isSetupValid()) {
			Logger.getLogger("com.LanreBex").fine("Setup is valid, starting server");
			try {
				//create the server and listen for when it has stopped
				server = new wfsServer(listener,config);
				// Registered before start so that a stop cannot happen before anyone is listening
				// for it.
				server.notifyWhenStopped(this);
				
				//start it running
				server.start();
				
				//let the listener know about it
				listener.serverStatusListening();
				listener.setServerVersion(server.getShortVersionString());
				listener.setLanIpAddress(dwgNet.getMyIpAddress());
				String wanip = wfsLicense.getParm("WAN_IP_ADDRESS");
				// getParm returns "" when no license is held, so the WAN address is only shown
				// when the license supplies one.
				if (!wanip.equals("")) listener.setWanIpAddress(wanip);
			}
			catch (BindException e1) {
				//problem starting server, perhaps it's already in use
				listener.setLanIpAddress("Unable to start");
				// Only BindException is handled here; any other IOException leaves the constructor
				// and reaches main's "IO failure" message.
				listener.serverStatusError("Port " + wfsConfigHolder.get().getValue("PORT") + " - already in use");
			}
		}
	}

	/** Called to shutdown the server, but allow the stop notification to call our dwgStoppedListener
	 * implementation which actually skips the need for this method */
	public void shutdown() {
		//simply delegate
		server.shutdown();
	}

	/** A stop event was called, shutdown application */
	public void dwgStopperHasStopped(dwgStopper stopper) {
		// wfsServer reports itself, not its inner socket server, so this identity check matches.
		if (stopper == server) {
			// Ends the whole JVM, GUI included, once the server has stopped.
			System.exit(0);
		}
		else throw new IllegalStateException("unexpected stopper has stopped");
	}
	
	/** The mainline, keep simple */
	public static void main(String[] args) {
		// Logging stays off unless a -log option is given.
		Logger.getLogger("com.LanreBex").setLevel(Level.OFF);
		
		try {
			// Leading options are consumed in any order; the first argument that is not an option
			// becomes the mode, and anything after it is ignored.
			int i = 0;
			while (args.length > i) {
				// Any other -log form, e.g. plain "-log", gives FINE.
				if (args[i].startsWith("-log")) {
					if (args[i].equals("-logfine"))
						Logger.getLogger("com.LanreBex").setLevel(Level.FINE);
					else if (args[i].equals("-logfiner"))
						Logger.getLogger("com.LanreBex").setLevel(Level.FINER);
					else if (args[i].equals("-logfinest"))
						Logger.getLogger("com.LanreBex").setLevel(Level.FINEST);
					else
						Logger.getLogger("com.LanreBex").setLevel(Level.FINE);
					try {
						// Each -log option adds another handler writing to logger.log in the
						// working directory; failing to open it ends the program with status 1.
						FileHandler fh = new FileHandler("logger.log");
						Logger.getLogger("com.LanreBex").addHandler(fh);
					}
					catch (Exception e) {
						e.printStackTrace();
						System.exit(1);
					}
					Logger.getLogger("com.LanreBex").fine("logger setup");
					i++;
				}
				else if (args[i].startsWith("-D") && args[i].length() > 2) {
					// Must run before the constructor builds dwgConfig. A bare "-D" is not
					// consumed and becomes the mode argument.
					dwgConfig.setDefaultDir(new File(args[i].substring(2)));
					i++;
				}
				else
					break;
			}
			if (args.length > i)
				new wfsApplication(args[i]);
			else
				new wfsApplication("");
		}
		catch (IOException e) {
			System.out.println("IO failure: " + e);
		}
	}
}
