/*
 * Checks data connections against a fresh server per test whose ROOT holds a.txt with "alpha".
 * Some tests let FTPClient handle passive and active mode itself; others send PASV themselves,
 * parse the port from the 227 reply and open the data socket by hand, so they can choose when, or
 * whether, the client connects. Together they check that a passive listener waits for a late
 * client, that a failed transfer closes the data socket or the listener and the session goes on,
 * and that PASV names the address the client reached.
 */
package com.LanreBex;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.Socket;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Data connections: passive (PASV) and active (PORT), several transfers in a row */
public class wfsDataConnectionTest {

	private wfsTestServer server;

	@Before
	public void start() throws Exception {
		server = new wfsTestServer();
		server.file("a.txt", "alpha");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void passiveThenActiveTransfersInARow() throws Exception {
		FTPClient client = server.login();
		// One session switches from passive to active, so both modes must work one after the
		// other; active mode sends from the port below the FTP port, which wfsTestServer keeps
		// free.
		client.enterLocalPassiveMode();
		transfers(client, "passive");
		client.enterLocalActiveMode();
		transfers(client, "active");
		client.logout();
		Assert.assertEquals("passive", server.text("passive.txt"));
		Assert.assertEquals("active", server.text("active.txt"));
	}

	@Test
	public void passiveUploadWaitsForTheClientToConnect() throws Exception {
		FTPClient client = server.login();
		client.setFileType(FTP.BINARY_FILE_TYPE);
		// The data socket opens only after the 150 and a delay, so the server must still be
		// listening; the bytes are written and the socket closed before the final reply is read.
		try (Socket data = lateDataConnection(client, "STOR late.txt")) {
			data.getOutputStream().write("late".getBytes());
		}
		Assert.assertEquals(226, client.getReply());
		Assert.assertEquals("late", server.text("late.txt"));
		client.disconnect();
	}

	@Test
	public void passiveDownloadThatFailsClosesOnceTheClientConnects() throws Exception {
		FTPClient client = server.login();
		client.setFileType(FTP.BINARY_FILE_TYPE);
		try (Socket data = lateDataConnection(client, "RETR missing.txt")) {
			// The timeout makes a server that never closes the socket fail the test instead of
			// hanging it; -1 means closed with no data sent.
			data.setSoTimeout(3000);
			Assert.assertEquals(-1, data.getInputStream().read());
		}
		// The failure is reported as 451 and the control connection keeps working.
		Assert.assertEquals(451, client.getReply());
		Assert.assertEquals(200, client.sendCommand("NOOP"));
		client.disconnect();
	}

	@Test
	public void passiveTransferThatFailsBeforeTheClientConnectsAnswersAndStopsListening() throws Exception {
		FTPClient client = server.login();
		// Binary and ASCII are both tried, since the server may handle each type on its own path.
		for (int type : new int[] { FTP.BINARY_FILE_TYPE, FTP.ASCII_FILE_TYPE }) {
			client.setFileType(type);
			int port = pasvPort(client);
			// The client never connects here, yet the server must still answer 150 then 451.
			Assert.assertEquals(150, client.sendCommand("RETR missing.txt"));
			Assert.assertEquals(451, client.getReply());
			Assert.assertEquals(200, client.sendCommand("NOOP"));
			// A refused connection shows the listener was closed; if the connection succeeds the
			// test fails.
			try (Socket data = new Socket("127.0.0.1", port)) {
				Assert.fail("type " + type + ": still listening on " + port);
			}
			catch (ConnectException refused) {
			}
		}
		client.disconnect();
	}

	@Test
	public void passiveReplyNamesTheAddressTheClientReached() throws Exception {
		FTPClient client = new FTPClient();
		client.setDefaultTimeout(10000);
		client.connect("127.0.0.2", server.port);
		Assert.assertTrue(client.login("ftp", "password"));
		int port = pasvPort(client);
		Assert.assertTrue(client.getReplyString(), client.getReplyString().contains("(127,0,0,2,"));
		// ROOT holds only a.txt, so the first line of the NLST data is its name.
		Assert.assertEquals(150, client.sendCommand("NLST"));
		try (Socket data = new Socket("127.0.0.2", port)) {
			Assert.assertEquals("a.txt", new BufferedReader(new InputStreamReader(data.getInputStream())).readLine());
		}
		Assert.assertEquals(226, client.getReply());
		client.disconnect();
	}

	/** sends PASV and the command, then opens the data connection only after the 150 */
	private static Socket lateDataConnection(FTPClient client, String command) throws Exception {
		int port = pasvPort(client);
		Assert.assertEquals(150, client.sendCommand(command));
		// The pause lets the server reach its wait on the listener before the client connects.
		Thread.sleep(300);
		return new Socket("127.0.0.1", port);
	}

	/** sends PASV, returns the data port it names */
	private static int pasvPort(FTPClient client) throws Exception {
		Assert.assertEquals(227, client.pasv());
		// Takes the six numbers between the parentheses, e.g. (127,0,0,1,195,80) gives port 195 *
		// 256 + 80 = 50000.
		String[] address = client.getReplyString().replaceAll("(?s).*\\((.*)\\).*", "$1").split(",");
		return Integer.parseInt(address[4]) * 256 + Integer.parseInt(address[5]);
	}

	/** a listing, a download and an upload */
	private void transfers(FTPClient client, String name) throws Exception {
		// The listing uses ASCII and a wildcard; the file transfers use binary so the bytes match
		// exactly.
		client.setFileType(FTP.ASCII_FILE_TYPE);
		Assert.assertEquals(name + " LIST", "a.txt", client.listFiles("a.*")[0].getName());
		client.setFileType(FTP.BINARY_FILE_TYPE);
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		Assert.assertTrue(name + " RETR", client.retrieveFile("a.txt", got));
		Assert.assertEquals("alpha", got.toString("UTF-8"));
		Assert.assertTrue(name + " STOR", client.storeFile(name + ".txt", new ByteArrayInputStream(name.getBytes("UTF-8"))));
	}
}
