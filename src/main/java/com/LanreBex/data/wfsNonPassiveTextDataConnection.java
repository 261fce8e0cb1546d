/*
 * Active-mode text data connection: the constructor opens a dwgTextClient from this host's address
 * to the host and port held by the client connection. Strings go over that socket and the
 * byte-array methods throw. File transfers are handed to the connection's current wfsType, using
 * its text methods.
 */
package com.LanreBex.data;

import com.LanreBex.wfsClientConnectionHandler;
import com.LanreBex.wfsConfigHolder;

import dwg.utils.dwgNet;
import dwg.utils.sockets.dwgByteArray;
import dwg.utils.sockets.dwgTextClient;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.logging.Logger;

public class wfsNonPassiveTextDataConnection implements wfsDataConnection
{
	private dwgTextClient text = null;
	private wfsClientConnectionHandler con = null;
	private int port = -1;

	public wfsNonPassiveTextDataConnection(wfsClientConnectionHandler con) throws IOException
	{
		// Same source port rule as the active binary connection: the configured PORT minus one, so
		// 21 gives 20.
		int port = wfsConfigHolder.get().get("PORT").getValueInt() - 1;

		Logger.getLogger("com.LanreBex").fine("wfsNonPassiveTextDataConnection.constructor(): Trying for HOST:"+con.getPort().getHost()+" PORT:"+con.getPort().getPort()+" FROM:"+dwgNet.getMyIpAddress()+" port:"+port);
		text = new dwgTextClient(con.getPort().getHost(), con.getPort().getPort(), InetAddress.getByName(dwgNet.getMyIpAddress()), port);
		this.con = con;
		this.port = port;
	}

	public void send(String data) throws IOException
	{
		text.send(data);
	}
	public void send(dwgByteArray data) throws IOException
	{
		throw new IllegalStateException("binary data not permitted via textual connection");
	}
	public void sendFile(File f) throws IOException
	{
		// Delegates to the current type's text file path instead of writing through text directly.
		con.getType().sendTextFile(f);
	}
	public String receiveString() throws IOException
	{
		// loops until some non-empty text arrives, so it may never return
		String result = "";
		while (result.length() == 0)
			result = text.receive();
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
		text.close();
		text = null;
	}
	public int getPort()
	{
		return port;
	}
}
