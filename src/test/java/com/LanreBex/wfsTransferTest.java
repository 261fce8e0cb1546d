/*
 * Runs listings, downloads and uploads over passive data connections against a fresh server whose
 * ROOT holds name.txt ("top") and sub/name.txt ("in sub"), with a client logged in before each
 * test. It checks that paths given to RETR, STOR, APPE and listings resolve from the session's
 * directory, that absolute local paths stay inside ROOT, that a listing that fails leaves the
 * session usable, and that an unregistered server refuses the sixth transfer of a session.
 */
package com.LanreBex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Listings, downloads and uploads, in the current directory and in a subdirectory, and the
 * unregistered transfer limit */
public class wfsTransferTest {

	private wfsTestServer server;
	private FTPClient client;

	@Before
	public void start() throws Exception {
		server = new wfsTestServer();
		server.file("name.txt", "top");
		server.file("sub/name.txt", "in sub");
		client = server.login();
		// Passive mode keeps each data connection on a port the server opens.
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
		// The reply after the finished download is 226.
		Assert.assertEquals(226, client.getReplyCode());
		client.setFileType(FTP.ASCII_FILE_TYPE);
		Assert.assertEquals("top", retrieve("name.txt"));
	}

	@Test
	public void uploadsAndAppendsToThePathGiven() throws Exception {
		client.setFileType(FTP.BINARY_FILE_TYPE);
		Assert.assertTrue(client.storeFile("sub/name.txt", new ByteArrayInputStream("new".getBytes())));
		// Both STOR and APPE act on sub/name.txt, and name.txt at ROOT keeps its text.
		Assert.assertTrue(client.appendFile("sub/name.txt", new ByteArrayInputStream(" and more".getBytes())));
		Assert.assertEquals("new and more", server.text("sub/name.txt"));
		Assert.assertEquals("top", server.text("name.txt"));
	}

	@Test
	public void listsDirectoriesAndWildcards() throws Exception {
		// nameXtxt matches *.txt only if the dot were a wildcard, and dir.txt is a directory that
		// matches by name but must be left out.
		server.file("nameXtxt", "not a .txt");
		server.file("dir.txt/inner", "a directory never matches a wildcard");
		Assert.assertEquals("[name.txt]", Arrays.toString(client.listNames("sub")));
		Assert.assertEquals("[name.txt]", Arrays.toString(client.listNames("*.txt")));
		Assert.assertEquals("[name.txt]", Arrays.toString(client.listNames("n?me.txt")));
		FTPFile[] files = client.listFiles("sub");
		Assert.assertEquals(1, files.length);
		Assert.assertEquals("name.txt", files[0].getName());
		// 6 is the length of "in sub".
		Assert.assertEquals(6, files[0].getSize());
		// ROOT now holds name.txt, sub, nameXtxt and dir.txt, four entries.
		Assert.assertEquals(4, client.listFiles().length);
	}

	@Test
	public void listingADirectoryThatCannotBeReadFailsAndTheSessionGoesOn() throws Exception {
		// CWD to a directory that does not exist still answers 250; each listing then fails on the
		// data side with 451.
		Assert.assertEquals(250, client.sendCommand("CWD gone"));
		Assert.assertNull(client.listNames());
		Assert.assertEquals(451, client.getReplyCode());
		Assert.assertEquals(0, client.listFiles().length);
		Assert.assertEquals(451, client.getReplyCode());
		Assert.assertEquals(200, client.sendCommand("NOOP"));
	}

	@Test
	public void keepsTransfersInsideRoot() throws Exception {
		File outside = new File(server.dir, "name.txt");
		Files.write(outside.toPath(), "outside".getBytes());
		// The absolute path of a file outside ROOT is served from the same name under ROOT, so the
		// download is "top", not "outside".
		Assert.assertEquals("top", retrieve(outside.getPath()));
		// The upload to an absolute path outside ROOT lands at ROOT/up.txt instead.
		Assert.assertTrue(client.storeFile(new File(server.dir, "up.txt").getPath(), new ByteArrayInputStream("up".getBytes())));
		Assert.assertEquals("up", server.text("up.txt"));
		Assert.assertFalse(new File(server.dir, "up.txt").exists());
		Assert.assertEquals("outside", new String(Files.readAllBytes(outside.toPath())));
	}

	@Test
	public void unregisteredServerRefusesTheSixthTransfer() throws Exception {
		client.setFileType(FTP.BINARY_FILE_TYPE);
		// Five transfers are allowed; the count lives under the java.io.tmpdir that wfsTestServer
		// pointed at its tmp directory.
		for (int i = 0; i < 5; i++)
			Assert.assertEquals("transfer " + i, "top", retrieve("name.txt"));
		// The sixth transfer is refused with 451 whether APPE or STOR, and name.txt stays "top",
		// so nothing was appended.
		Assert.assertFalse(client.appendFile("name.txt", new ByteArrayInputStream("more".getBytes())));
		Assert.assertEquals(451, client.getReplyCode());
		Assert.assertFalse(client.storeFile("other.txt", new ByteArrayInputStream("more".getBytes())));
		Assert.assertEquals(451, client.getReplyCode());
		Assert.assertEquals("top", server.text("name.txt"));
		// The listener reports the refusal on another thread, so awaitLine polls for up to ten
		// seconds.
		server.awaitLine("Error: Unregistered version of LanreBex has already exceeded the file transfer limit");
	}

	private String retrieve(String path) throws Exception {
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		Assert.assertTrue(path, client.retrieveFile(path, got));
		return got.toString("UTF-8");
	}
}
