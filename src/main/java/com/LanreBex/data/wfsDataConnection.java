/*
 * Contract for one FTP-style data channel: string or byte-array transfer, whole-file send, receive
 * and append, closing, and the local port. Each implementation shown supports either the text
 * methods or the binary methods and throws for the others.
 */
package com.LanreBex.data;

import dwg.utils.sockets.dwgByteArray;

import java.io.File;
import java.io.IOException;

public interface wfsDataConnection
{
	public void send(String data) throws IOException;
	public String receiveString() throws IOException;

	public void send(dwgByteArray data) throws IOException;
	public dwgByteArray receiveByteArray() throws IOException;

	public void sendFile(File f) throws IOException;
	public void acceptFile(File f) throws IOException;
	public void acceptFileAppend(File f) throws IOException;

	public void close() throws IOException;

	public int getPort();
}
