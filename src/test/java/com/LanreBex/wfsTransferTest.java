package com.LanreBex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Downloads and uploads, in the current directory and in a subdirectory */
public class wfsTransferTest {

	private wfsTestServer server;
	private FTPClient client;

	@Before
	public void start() throws Exception {
		server = new wfsTestServer();
		server.file("name.txt", "top");
		server.file("sub/name.txt", "in sub");
		client = server.login();
		client.enterLocalPassiveMode();
	}

	@After
	public void stop() throws Exception {
		client.disconnect();
		server.stop();
	}

	@Test
	public void downloadsBinaryAndTextOfThePathGiven() throws Exception {
		client.setFileType(FTP.BINARY_FILE_TYPE);
		Assert.assertEquals("in sub", retrieve("sub/name.txt"));
		Assert.assertEquals(226, client.getReplyCode());
		client.setFileType(FTP.ASCII_FILE_TYPE);
		Assert.assertEquals("top", retrieve("name.txt"));
	}

	@Test
	public void uploadsAndAppendsToThePathGiven() throws Exception {
		client.setFileType(FTP.BINARY_FILE_TYPE);
		Assert.assertTrue(client.storeFile("sub/name.txt", new ByteArrayInputStream("new".getBytes())));
		Assert.assertTrue(client.appendFile("sub/name.txt", new ByteArrayInputStream(" and more".getBytes())));
		Assert.assertEquals("new and more", server.text("sub/name.txt"));
		Assert.assertEquals("top", server.text("name.txt"));
	}

	private String retrieve(String path) throws Exception {
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		Assert.assertTrue(path, client.retrieveFile(path, got));
		return got.toString("UTF-8");
	}
}
