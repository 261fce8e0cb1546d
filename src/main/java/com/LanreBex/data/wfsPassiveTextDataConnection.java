/*
 * Passive-mode text data connection: the constructor binds a ServerSocket on the given port and
 * starts a handler thread that accepts one client and wraps its streams in a reader and a writer.
 * Sending and receiving wait until the handler marks the client ready. Byte-array methods throw,
 * and file transfers go through the connection's wfsType. Closing stops the handler, closes any
 * accepted socket and then closes the listener.
 */
package com.LanreBex.data;

import com.LanreBex.wfsClientConnectionHandler;

import dwg.utils.sockets.dwgByteArray;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Logger;

public class wfsPassiveTextDataConnection implements wfsDataConnection
{
	private ServerSocket socketListening = null;
	private Socket socketData = null;
	private OutputStreamWriter out = null;
	private InputStreamReader in = null;
	/**
	 * Volatile because the handler thread reads it through isStopping; it is set only in close, so
	 * a second close does nothing.
	 */
	private volatile boolean bStopping = false;
	private boolean bStopped = false;
	private int port = -1;

	private socketHandler handler = null;
	private wfsClientConnectionHandler con = null;

	private class socketHandler extends Thread
	{
		private socketHandler threadInControl = null;
		private wfsPassiveTextDataConnection parent = null;
		private boolean bStarted = false;
		/**
		 * Written by the handler thread once the reader and writer exist and read by the loop in
		 * waitUntilReady, hence volatile.
		 */
		private volatile boolean bReady = false;
		private Object lockSoWeCanWaitForThreadToStart = new Object();

		public socketHandler(wfsPassiveTextDataConnection parent)
		{
			this.parent = parent;
			this.threadInControl = this;
		}

		public void run()
		{
			// keeps accepting (with a 1s timeout) until a client connects or the connection is closed
			while (!parent.isStopping() && parent.socketData == null)
			{
				try
				{
					bStarted = true;
					parent.socketData = socketListening.accept();
					// The reader and writer use the platform default charset, since none is given.
					parent.in = new InputStreamReader(socketData.getInputStream());
					parent.out = new OutputStreamWriter(socketData.getOutputStream());
					bReady = true; // setup now and available
				}
				catch (SocketTimeoutException doNothing)
				{
				}
				catch (IOException e)
				{
					System.err.println("raw socket setup successful but we failed to link into it: "+e);
				}
			}
		}

		public synchronized void waitUntilStarted()
		{
			threadInControl.notify();
		}

		public synchronized void waitUntilReady()
		{
			// spins until the client has connected
			while (!bReady)
				threadInControl.notify();
		}
	}

	public wfsPassiveTextDataConnection(wfsClientConnectionHandler con, int port) throws IOException
	{
		socketListening = new ServerSocket(port);
		// With a one-second accept timeout the handler rechecks isStopping each second, and close
		// waits that long before stopping it.
		socketListening.setSoTimeout(1000);

		this.con = con;
		this.port = port;
		Logger.getLogger("com.LanreBex").fine("passive text server setup on port "+port);

		handler = new socketHandler(this);
		handler.start();
		handler.waitUntilStarted();
	}

	public void send(String data) throws IOException
	{
		handler.waitUntilReady();

		out.write(data, 0, data.length());
		// The flush is needed because OutputStreamWriter buffers characters until it is flushed.
		out.flush();
	}
	public void send(dwgByteArray data) throws IOException
	{
		throw new IllegalStateException("binary data not permitted via textual connection");
	}
	public void sendFile(File f) throws IOException
	{
		con.getType().sendTextFile(f);
	}
	public String receiveString() throws IOException
	{
		handler.waitUntilReady();

		// polls until some non-empty text arrives, so it may never return
		String result = "";
		while (result.length() == 0) {
			// Each pass reads one character at a time while ready() says a read will not block, so
			// a pass collects only what has already arrived; for example, "LIST" sent in two
			// packets may come back as "LI".
			StringBuffer buf = new StringBuffer();
			while (in.ready())
				buf.append((char)in.read());
			result = buf.toString();
		}
		return result;
	}
	public dwgByteArray receiveByteArray() throws IOException
	{
		throw new IllegalStateException("binary data not permitted via text connection");
	}
	public void acceptFile(File f) throws IOException
	{
		con.getType().acceptTextFile(f);
	}
	public void acceptFileAppend(File f) throws IOException
	{
		con.getType().acceptTextFileAppend(f);
	}

	public void close() throws IOException
	{
		// not synchronized, since the handler takes this lock between accepts
		if (!isStopping())
		{
			try
			{
				// gives a client that is still connecting as long as one accept waits, as send() waits for it
				handler.join(socketListening.getSoTimeout());
				bStopping = true;
				// then lets the handler stop accepting
				handler.join();
			}
			catch (InterruptedException e)
			{
				bStopping = true;
			}

			// No accepted socket means no client connected, so only the listener is closed.
			if (socketData != null)
			{
				out.flush();
				socketData.close();
			}
			socketListening.close();
			bStopped = true;
		}
	}

	public synchronized boolean isStopping()
	{
		return bStopping;
	}
	public synchronized boolean hasStopped()
	{
		return bStopped;
	}

	public int getPort()
	{
		return port;
	}
}
