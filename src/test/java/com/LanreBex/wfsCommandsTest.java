/*
 * Drives the control connection with FTPClient.sendCommand and checks the numeric reply codes, the
 * files left under ROOT and the directory PWD reports. Before each test a fresh server with its
 * own config directory and free port is started and a client logged in as ftp/password; after each
 * test the client disconnects and the server shuts down, so no session state carries over. One
 * test talks over a plain socket instead, to control how a command line is split across writes and
 * to see the connection close after QUIT.
 */
package com.LanreBex;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** The control connection's commands: log in, moving around, managing files, transfer settings
 * and housekeeping */
public class wfsCommandsTest {

	private wfsTestServer server;
	private FTPClient client;

	@Before
	public void start() throws Exception {
		server = new wfsTestServer();
		client = server.login();
	}

	@After
	public void stop() throws Exception {
		client.disconnect();
		server.stop();
	}

	@Test
	public void logsInOnlyWithUserThenTheRightPassword() throws Exception {
		// The logged-in client from start is replaced by a fresh, not yet authenticated
		// connection.
		client.disconnect();
		client = server.connect();
		// PASS before USER is out of sequence (503); after a wrong password (530) the client must
		// send USER again before the right password gets 230.
		Assert.assertEquals(503, client.sendCommand("PASS password"));
		Assert.assertEquals(331, client.sendCommand("USER ftp"));
		Assert.assertEquals(530, client.sendCommand("PASS wrong"));
		Assert.assertEquals(331, client.sendCommand("USER ftp"));
		Assert.assertEquals(230, client.sendCommand("PASS password"));
	}

	@Test
	public void movesAroundBelowRoot() throws Exception {
		new File(server.root, "sub/deeper").mkdirs();
		Assert.assertEquals(250, client.sendCommand("CWD sub"));
		Assert.assertEquals(250, client.sendCommand("CWD deeper"));
		// PWD names the full local path of the directory, which dir builds with File so the
		// separators match.
		Assert.assertEquals(dir("sub/deeper"), pwd("PWD"));
		Assert.assertEquals(250, client.sendCommand("CDUP"));
		Assert.assertEquals(dir("sub"), pwd("XPWD"));
	}

	@Test
	public void neverMovesAboveRoot() throws Exception {
		// CDUP at ROOT leaves the session at ROOT.
		client.sendCommand("CDUP");
		Assert.assertEquals(dir(""), pwd("PWD"));
		client.sendCommand("CWD sub");
		// Whatever CWD sub did, "../.." would climb above ROOT, and the session must still be at
		// ROOT.
		client.sendCommand("CWD ../..");
		Assert.assertEquals(dir(""), pwd("PWD"));
		// Even a CWD to the absolute path of the config directory, which holds ROOT, must leave
		// the session at or below ROOT.
		client.sendCommand("CWD " + server.dir.getPath());
		Assert.assertTrue(pwd("PWD").startsWith(dir("")));
		client.sendCommand("CWD /");
		Assert.assertEquals(dir(""), pwd("PWD"));
	}

	@Test
	public void managesFiles() throws Exception {
		server.file("old.txt", "x");
		// MKD and its X-prefixed form both answer 257.
		Assert.assertEquals(257, client.sendCommand("MKD made"));
		Assert.assertEquals(257, client.sendCommand("XMKD made2"));
		Assert.assertTrue(new File(server.root, "made").isDirectory());
		Assert.assertEquals(250, client.sendCommand("RMD made2"));
		Assert.assertFalse(new File(server.root, "made2").exists());
		// RNFR answers 350 and the following RNTO may move the file into a subdirectory.
		Assert.assertEquals(350, client.sendCommand("RNFR old.txt"));
		Assert.assertEquals(250, client.sendCommand("RNTO made/new.txt"));
		Assert.assertEquals("x", server.text("made/new.txt"));
		Assert.assertEquals(250, client.sendCommand("DELE made/new.txt"));
		Assert.assertFalse(new File(server.root, "made/new.txt").exists());
	}

	@Test
	public void refusesFileActionsThatFail() throws Exception {
		server.file("full/f.txt", "x");
		Assert.assertEquals(550, client.sendCommand("DELE missing.txt"));
		// Removing a directory that still holds a file and making one that already exists both
		// fail with 550.
		Assert.assertEquals(550, client.sendCommand("RMD full"));
		Assert.assertEquals(550, client.sendCommand("MKD full"));
		// RNFR of a missing file is still accepted; the failure comes at RNTO, which also ends the
		// pending rename, so a second RNTO is out of sequence.
		Assert.assertEquals(350, client.sendCommand("RNFR missing.txt"));
		Assert.assertEquals(550, client.sendCommand("RNTO other.txt"));
		Assert.assertEquals(503, client.sendCommand("RNTO other.txt"));
	}

	@Test
	public void setsOnlySupportedTransferSettings() throws Exception {
		// Each setting gets 200 when supported, 504 for a known value that is not supported and
		// 501 for an unknown one.
		Assert.assertEquals(200, client.sendCommand("TYPE I"));
		Assert.assertEquals(200, client.sendCommand("TYPE A"));
		Assert.assertEquals(504, client.sendCommand("TYPE E"));
		Assert.assertEquals(501, client.sendCommand("TYPE X"));
		Assert.assertEquals(200, client.sendCommand("MODE S"));
		Assert.assertEquals(504, client.sendCommand("MODE B"));
		Assert.assertEquals(501, client.sendCommand("MODE X"));
		Assert.assertEquals(200, client.sendCommand("STRU F"));
		Assert.assertEquals(504, client.sendCommand("STRU R"));
		Assert.assertEquals(501, client.sendCommand("STRU X"));
	}

	@Test
	public void housekeeping() throws Exception {
		Assert.assertEquals(200, client.sendCommand("NOOP"));
		// Unknown commands, commands missing their argument, and PORT with four numbers or with
		// non-numbers all get 500.
		Assert.assertEquals(500, client.sendCommand("HELLO"));
		Assert.assertEquals(500, client.sendCommand("RETR"));
		Assert.assertEquals(500, client.sendCommand("CWD"));
		Assert.assertEquals(500, client.sendCommand("PORT 127,0,0,1"));
		Assert.assertEquals(500, client.sendCommand("PORT a,b,c,d,e,f"));
		// A plain socket lets the test send a command in two writes, which FTPClient would never
		// do.
		try (Socket raw = new Socket("127.0.0.1", server.port)) {
			raw.setSoTimeout(10000);
			BufferedReader in = new BufferedReader(new InputStreamReader(raw.getInputStream()));
			Assert.assertTrue(in.readLine().startsWith("220 "));
			raw.getOutputStream().write("NO".getBytes());
			Thread.sleep(3000); // longer than the server's read timeout
			raw.getOutputStream().write("OP\r\n".getBytes());
			// A 200 here shows the server kept "NO" across its read timeout and joined it with
			// "OP" into NOOP.
			Assert.assertTrue(in.readLine().startsWith("200 "));
			raw.getOutputStream().write("QUIT\r\n".getBytes());
			Assert.assertTrue(in.readLine().startsWith("221 "));
			// readLine returns null once the server has closed the connection.
			Assert.assertNull("still connected after QUIT", in.readLine());
		}
	}

	/** the directory PWD names */
	private String pwd(String command) throws Exception {
		Assert.assertEquals(257, client.sendCommand(command));
		// The greedy group takes the text up to the last quote and (?s) lets the match run across
		// line breaks, e.g. 257 "/tmp/wfs1/root" is current directory gives /tmp/wfs1/root.
		return client.getReplyString().replaceAll("(?s)^257 \"(.*)\".*", "$1");
	}

	private String dir(String path) {
		// File builds the path so separators match what the server reports.
		return new File(server.root, path).getPath();
	}
}
