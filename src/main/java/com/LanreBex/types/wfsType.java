/*
 * Base for transfer types: each one holds the command and connection plus file transfer routines
 * that read or write a local file through the connection's current structure, which in turn uses
 * the current mode. Text goes out in character chunks and binary in byte-array chunks. The three
 * name getters return empty strings unless a subclass overrides them.
 */
package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;
import com.LanreBex.wfsConstants;

import dwg.utils.sockets.dwgByteArray;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public abstract class wfsType {

	protected String command;
	protected wfsClientConnectionHandler con;

	public wfsType(wfsClientConnectionHandler con, String command) {
		this.con = con;
		this.command = command;
	}

	public abstract String toString();

	public String getType() {
		return "";
	}

	public String getFullType() {
		return "";
	}

	public String getVerboseType() {
		return "";
	}

	/**
	 * Reads the file one char at a time into a buffer, and the reader is closed even if a send
	 * fails.
	 */
	public void sendTextFile(File f) throws IOException {
		FileReader fr = new FileReader(f);
		try {
			StringBuffer sb = new StringBuffer();
			int i;
			while((i = fr.read()) != -1) {
				sb.append((char)i);
				// A send happens once the buffer holds 4096 chars, so a 10000-char file goes out
				// as 4096, 4096 and then a final 1808.
				if (sb.length() > 4095) {
					// send in 4 KB chunks
					con.getStructure().send(sb.toString());
					sb.delete(0, sb.length());
				}
			}
			// Sends the remainder; an empty file sends nothing at all.
			if (sb.length() > 0) {
				con.getStructure().send(sb.toString());
				sb.delete(0, sb.length());
			}
		} finally {
			fr.close();
		}
	}
	
	public void sendBinaryFile(File f) throws IOException {
		dwgByteArray b = new dwgByteArray(wfsConstants.BINARY_CHUNK);
		DataInputStream dis = new DataInputStream(new FileInputStream(f));
		try {
			while (true) {
				// read returns the number of bytes read, or -1 at end of file; that value is
				// stored as the length, and the check below ends the loop.
				b.setLength(dis.read(b.byteArray(), 0, b.maxLength()));
				if (b.length() < 0) {
					break;
				}
				con.getStructure().send(b);
			}
		} finally {
			dis.close();
		}
	}
	
	/**
	 * Writes only the first non-empty string received, replacing any existing file content; empty
	 * strings are skipped by receiving again.
	 */
	public void acceptTextFile(File f) throws IOException {
		FileWriter fw = new FileWriter(f);
		try {
			String s = "";
			while(s.length() == 0) {
				s = con.getStructure().receiveString();
			}
			fw.write(s, 0, s.length());
			fw.flush();
		} finally {
			fw.close();
		}
	}
	
	/**
	 * Same as acceptTextFile, but it opens the file in append mode, so existing content is kept.
	 */
	public void acceptTextFileAppend(File f) throws IOException {
		FileWriter fw = new FileWriter(f, true);
		try {
			String s = "";
			while(s.length() == 0) {
				s = con.getStructure().receiveString();
			}
			fw.write(s, 0, s.length());
			fw.flush();
		} finally {
			fw.close();
		}
	}
	
	public void acceptBinaryFile(File f) throws IOException {
		DataOutputStream dos = new DataOutputStream(new FileOutputStream(f));
		try {
			dwgByteArray b;
			// Writes each chunk until one with a length of zero or less arrives, which marks the
			// end; the file is truncated when it is opened.
			do {
				b =con.getStructure().receiveByteArray();
				if (b.length() > 0) {
					dos.write(b.byteArray(), 0, b.length());
				}
			} while (b.length() > 0);
			dos.flush();
		} finally {
			dos.close();
		}
	}
	
	/**
	 * Same as acceptBinaryFile, but it opens the file in append mode, so existing content is kept.
	 */
	public void acceptBinaryFileAppend(File f) throws IOException {
		DataOutputStream dos = new DataOutputStream(new FileOutputStream(f, true));
		try {
			dwgByteArray b;
			do {
				b =con.getStructure().receiveByteArray();
				if (b.length() > 0) {
					dos.write(b.byteArray(), 0, b.length());
				}
			} while (b.length() > 0);
			dos.flush();
		} finally {
			dos.close();
		}
	}

}
