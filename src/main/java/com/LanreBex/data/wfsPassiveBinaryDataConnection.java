/*
 * Passive-mode binary data connection: the constructor binds a ServerSocket on the given port and
 * starts a handler thread that accepts one client and then fills in the socket and its data
 * streams. Send and receive first wait until the handler reports the client ready, then move raw
 * bytes through those streams. Text methods throw, and file transfers go through the connection's
 * wfsType. Closing stops the handler, closes any accepted socket and then closes the listener.
 */
package com.LanreBex.data;

import com.LanreBex.wfsClientConnectionHandler;
import com.LanreBex.wfsConstants;

import dwg.utils.sockets.dwgByteArray;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Logger;

public class wfsPassiveBinaryDataConnection implements wfsDataConnection
{
	private ServerSocket socketListening = null;
	private Socket socketData = null;
	private DataOutputStream out = null;
	private DataInputStream in = null;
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
		private wfsPassiveBinaryDataConnection parent = null;
		private boolean bStarted = false;
		/**
		 * Written by the handler thread once the streams exist and read by the loop in
		 * waitUntilReady, hence volatile.
		 */
		private volatile boolean bReady = false;
		private Object lockSoWeCanWaitForThreadToStart = new Object();

		public socketHandler(wfsPassiveBinaryDataConnection parent)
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
					// Here socketData is the enclosing object's field, which is the same one just
					// set through parent.
					parent.in = new DataInputStream(socketData.getInputStream());
					parent.out = new DataOutputStream(socketData.getOutputStream());
					bReady = true; // available for use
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

		/**
		 * Notifies on the handler's own monitor, which it holds; it does not block.
		 */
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

	public wfsPassiveBinaryDataConnection(wfsClientConnectionHandler con, int port) throws IOException
	{
		socketListening = new ServerSocket(port);
		// The one-second accept timeout lets the handler recheck isStopping each second, and close
		// uses it as its first join wait.
		socketListening.setSoTimeout(1000);

		this.con = con;
		this.port = port;
		Logger.getLogger("com.LanreBex").fine("passive binary server setup on port "+port);

		handler = new socketHandler(this);
		handler.start();
		handler.waitUntilStarted();
	}

	public void send(String data) throws IOException
	{
		throw new IllegalStateException("textual data not permitted over a binary connection");
	}
	public void send(dwgByteArray data) throws IOException
	{
		handler.waitUntilReady();

		// Writes exactly data.length() bytes from the backing array and flushes so they are sent
		// at once.
		out.write(data.byteArray(), 0, data.length());
		out.flush();
	}
	public void sendFile(File f) throws IOException
	{
		con.getType().sendBinaryFile(f);
	}
	public String receiveString() throws IOException
	{
		throw new IllegalStateException("textual data not permitted via binary connection");
	}
	public dwgByteArray receiveByteArray() throws IOException
	{
		handler.waitUntilReady();

		dwgByteArray data = new dwgByteArray(wfsConstants.BINARY_CHUNK);
		// A single read may return fewer bytes than the chunk holds, so the array's length is set
		// to the count read.
		data.setLength(in.read(data.byteArray(), 0, data.maxLength()));
		return data;
	}
	public void acceptFile(File f) throws IOException
	{
		con.getType().acceptBinaryFile(f);
	}
	public void acceptFileAppend(File f) throws IOException
	{
		con.getType().acceptBinaryFileAppend(f);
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

			// socketData stays null if no client ever connected, and in that case only the
			// listener is closed.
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
