/*
 * Starts the program without a window through wfsApplication.main with a -D config directory, runs
 * one real FTP session against it, and checks what the program printed to standard output. In
 * -nogui mode the printed lines must report the start, the session, the download, the upload and
 * the close; in -daemon mode nothing may be printed, though the upload must still land under ROOT.
 * Each test builds its own config directory with wfsTestServer(false), so the program under test
 * starts the server, not the helper.
 */
package com.LanreBex;

import com.LanreBex.app.wfsApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/** The program started without a window, as java -jar lanrebex.jar -D&lt;dir&gt; -nogui|-daemon */
public class wfsApplicationTest {

	/**
	 * Starts the stubs program once for the whole class and points this JVM's http proxy
	 * properties at it, so HTTP requests the program makes while starting go to that process.
	 */
	@ClassRule
	public static final ExternalResource stub = wfsTestServer.stub();

	@Test
	public void consoleServerPrintsSessionsAndTransfers() throws Exception {
		wfsTestServer config = new wfsTestServer(false);
		// The whole captured output is passed as the assertion message, so a failed check shows
		// everything that was printed.
		String printed = run(config, "-nogui");
		Assert.assertTrue(printed, printed.contains("Started LanreBex v1.4\n"));
		Assert.assertTrue(printed, printed.contains("Waiting for clients to connect\n"));
		Assert.assertTrue(printed, printed.contains("New Session Established, 1 session now in progress\n"));
		Assert.assertTrue(printed, printed.contains("File download: " + config.root.getPath() + "/a.txt\n"));
		Assert.assertTrue(printed, printed.contains("File uploaded (saved to this machine): " + config.root.getPath() + "/b.txt\n"));
		// Session close must be the last line, which run waits for up to two seconds before
		// returning.
		Assert.assertTrue(printed, printed.endsWith("Session Closed, 0 sessions remaining\n"));
	}

	@Test
	public void daemonServesSilently() throws Exception {
		wfsTestServer config = new wfsTestServer(false);
		Assert.assertEquals("", run(config, "-daemon"));
		Assert.assertEquals("b", config.text("b.txt"));
	}

	@Test
	public void defaultServerServesTheDefaultConfig() throws Exception {
		// The wfsTestServer constructor made config.dir the default config directory, so the
		// server built with no arguments is expected to read this test's wfs.cfg and accept
		// ftp/password.
		wfsTestServer config = new wfsTestServer(false);
		wfsServer server = new wfsServer();
		server.start();
		try {
			FTPClient client = config.login();
			Assert.assertEquals(230, client.getReplyCode());
			client.disconnect();
		}
		finally {
			// Shut down in finally so a failed login does not leave the port bound for later
			// tests.
			server.shutdown();
		}
	}

	/** starts the program with these options and mode after -D&lt;config dir&gt;, then a client logs
	 * in, downloads, uploads and quits; returns what the program printed meanwhile */
	private String run(wfsTestServer config, String... args) throws Exception {
		// The download in this run needs a.txt under ROOT before the client asks for it.
		config.file("a.txt", "a");
		String[] all = new String[args.length + 1];
		// The config directory option always comes first, then the mode, e.g. run(config,
		// "-nogui") passes {"-D" + dir, "-nogui"}.
		all[0] = "-D" + config.dir.getPath();
		System.arraycopy(args, 0, all, 1, args.length);
		// Standard output is replaced before main runs so the start-up lines are captured too; the
		// autoflushing PrintStream writes each println straight into the buffer.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			wfsApplication.main(all);
			FTPClient client = config.login();
			Assert.assertTrue(client.retrieveFile("a.txt", new ByteArrayOutputStream()));
			Assert.assertTrue(client.storeFile("b.txt", new ByteArrayInputStream("b".getBytes())));
			client.logout();
			client.disconnect();
			// The close is printed on the server's side after the client disconnects, so this
			// polls up to 20 times 100 ms for it.
			for (int i = 0; i < 20 && !printed.toString().contains("Session Closed"); i++)
				Thread.sleep(100);
		}
		finally {
			// Restored in finally so later tests print to the real console even when an assertion
			// here fails.
			System.setOut(console);
		}
		return printed.toString();
	}
}
