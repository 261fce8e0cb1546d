/*
 * Base for transfer modes: each mode holds the command text that chose it and the connection, and
 * passes strings and byte arrays straight to the connection's send and receive methods, so
 * subclasses only supply their names.
 */
package com.LanreBex.modes;

import com.LanreBex.wfsClientConnectionHandler;

import dwg.utils.sockets.dwgByteArray;

import java.io.IOException;

public abstract class wfsMode {

	protected String command;
	protected wfsClientConnectionHandler con;

	public wfsMode(wfsClientConnectionHandler con, String command) {
		this.con = con;
		this.command = command;
	}

	public void send(String data) throws IOException{
		con.sendData(data);
	}
	
	public void send(dwgByteArray data) throws IOException{
		con.sendData(data);
	}

	public String receiveString() throws IOException{
		return con.receiveStringData();
	}
	
	public dwgByteArray receiveByteArray() throws IOException{
		return con.receiveByteArrayData();
	}

	public abstract String toString();

	public abstract String getMode();

}
