/*
 * Active-mode binary data connection: the constructor opens a dwgBinaryClient from this host's
 * address and a fixed local port to the host and port held by the client connection. Byte arrays
 * go straight over that socket and the text methods throw. File transfers are handed to the
 * connection's current wfsType.
 */
package com.LanreBex.data;

import com.LanreBex.wfsClientConnectionHandler;
import com.LanreBex.wfsConfigHolder;
import com.LanreBex.wfsConstants;

import dwg.utils.dwgNet;
import dwg.utils.sockets.dwgBinaryClient;
import dwg.utils.sockets.dwgByteArray;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.logging.Logger;

public class wfsNonPassiveBinaryDataConnection implements wfsDataConnection
{
	private dwgBinaryClient binary = null;
	private wfsClientConnectionHandler con = null;
	private int port = -1;

	public wfsNonPassiveBinaryDataConnection(wfsClientConnectionHandler con) throws IOException
	{
		// The local source port is the configured PORT minus one; for example, PORT 2121 binds
		// from 2120.
		int port = wfsConfigHolder.get().get("PORT").getValueInt() - 1;

		Logger.getLogger("com.LanreBex").fine("wfsNonPassiveBinaryDataConnection.constructor(): Trying for HOST:"+con.getPort().getHost()+" PORT:"+con.getPort().getPort()+" FROM:"+dwgNet.getMyIpAddress()+" port:"+port);
		binary = new dwgBinaryClient(con.getPort().getHost(), con.getPort().getPort(), InetAddress.getByName(dwgNet.getMyIpAddress()), port);
		this.con = con;
		// The fields are set only after the dwgBinaryClient constructor returns, so if that
		// constructor throws, construction fails.
		this.port = port;
	}

	public void send(String data) throws IOException
	{
		throw new IllegalStateException("text data not permitted via data connection");
	}
	public void send(dwgByteArray data) throws IOException
	{
		binary.send(data);
	}
	public void sendFile(File f) throws IOException
	{
		con.getType().sendBinaryFile(f);
	}
	public String receiveString() throws IOException
	{
		throw new IllegalStateException("text data not permitted via data connection");
	}
	public dwgByteArray receiveByteArray() throws IOException
	{
		// Passes BINARY_CHUNK as the size for each receive.
		return binary.receive(wfsConstants.BINARY_CHUNK);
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
		binary.close();
		binary = null;
	}

	public int getPort()
	{
		return port;
	}
}
