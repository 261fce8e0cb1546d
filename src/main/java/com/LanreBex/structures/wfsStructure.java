/*
 * Base for file structures: each one holds the command and connection and routes every send and
 * receive through the connection's current mode, so data passes from structure to mode to
 * connection. The mode is looked up on each call, so a mode change takes effect from the next
 * transfer.
 */
package com.LanreBex.structures;

import com.LanreBex.wfsClientConnectionHandler;

import dwg.utils.sockets.dwgByteArray;

import java.io.IOException;

public abstract class wfsStructure {

	protected String command;
	protected wfsClientConnectionHandler con;

	public wfsStructure(wfsClientConnectionHandler con, String command) {
		this.con = con;
		this.command = command;
	}

	public void send(String data) throws IOException{
		con.getMode().send(data);
	}
	
	public void send(dwgByteArray data) throws IOException{
		con.getMode().send(data);
	}

	public String receiveString() throws IOException{
		return con.getMode().receiveString();
	}
	
	public dwgByteArray receiveByteArray() throws IOException{
		return con.getMode().receiveByteArray();
	}

	public abstract String toString();
	
	public abstract String getStructure();
	
}
