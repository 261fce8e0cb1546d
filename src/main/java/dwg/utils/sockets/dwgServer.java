/*
 * Listens on a port and hands each accepted connection to a new handler from the factory, running
 * that handler on its own thread. run loops until shutdown sets the stop flag. Because accept
 * times out every 2.5 seconds, the flag is rechecked at least that often. After the loop, the
 * listening socket is closed, hasStopped turns true and the optional stopped listener is told.
 */
package dwg.utils.sockets;

import dwg.utils.stoplisten.dwgStoppedListener;
import dwg.utils.stoplisten.dwgStopper;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class dwgServer
implements Runnable, dwgStopper {

	private int maxConnectionsWaiting = 5;
	private dwgServerHandlerFactory factory = null;
	private int port = -1;
	private boolean bStopping = false;
	private volatile boolean bStopped = false;
	private ServerSocket socketListening = null;
	private dwgStoppedListener stoppedListener = null;
	
	public dwgServer(dwgServerHandlerFactory factory, int port) throws IOException {
		this.factory = factory;
		this.port = port;
		this.socketListening = new ServerSocket(this.port,this.maxConnectionsWaiting);
		this.socketListening.setSoTimeout(2500);
	}
	
	public void run() {
		Socket socket = null;
		while(!this.isStopping()) {
			try {
				socket = this.socketListening.accept();
				// The loop does not wait for the handler, so connections are served concurrently.
				new Thread(factory.newInstance(socket)).start();
			} catch (SocketTimeoutException ste) {
				// accept times out periodically so the stop flag gets rechecked
				continue;
			} catch (IOException ioe) {
				System.err.println("raw socket setup successful but we failed to link into it");
				continue;
			}
		}
		// release the port
		try {
			this.socketListening.close();
		} catch (IOException ioe) {
			// nothing more to do
		}
		// Set only after the listening socket is closed, so hasStopped returning true means the
		// port has already been released.
		this.bStopped = true;
		if (this.stoppedListener != null)	
			this.stoppedListener.dwgStopperHasStopped(this);
	}

	public synchronized void shutdown() {
		this.bStopping = true;
	}

	public synchronized boolean isStopping() {
		return this.bStopping;
	}

	public synchronized boolean hasStopped() {
		return this.bStopped;
	}

	/**
	 * Must be called before run ends, or no notice is sent.
	 */
	public void notifyWhenStopped(dwgStoppedListener stoppedListener) {
		this.stoppedListener = stoppedListener;
	}
}
