package com.LanreBex;

import dwg.utils.config.dwgConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.junit.rules.ExternalResource;

/** Test helper: a config directory with a wfs.cfg for ftp/password (unregistered) on a free port,
 * a ROOT and its own java.io.tmpdir for the transfer count, as -D&lt;dir&gt; would give the
 * program; and, when asked, a real wfsServer with the console listener reading it */
public class wfsTestServer {
	/** the config directory, holding wfs.cfg, root/ and tmp/ */
	public final File dir;
	/** the ROOT served */
	public final File root;
	/** the FTP port; the port below it is free too, active mode sends from there */
	public final int port;
	/** the lines the listener reported */
	public final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

	private wfsServer server;

	/** a config directory and a server reading it */
	public wfsTestServer() throws IOException {
		this(true);
	}

	/** a config directory, and a server reading it if startServer */
	public wfsTestServer(boolean startServer) throws IOException {
		dir = Files.createTempDirectory("wfs").toFile();
		root = new File(dir, "root");
		root.mkdir();
		port = freePortPair();
		writeConfig("<USERNAME>ftp</USERNAME>\n<PASSWORD>password</PASSWORD>\n<PORT>" + port + "</PORT>\n"
				+ "<ROOT>" + root.getPath() + "</ROOT>\n<REGNAME>unregistered</REGNAME>\n<REGKEY>unregistered</REGKEY>\n");
		File tmp = new File(dir, "tmp");
		tmp.mkdir();
		// A fresh tmp per instance, so transfers counted by earlier tests don't bring this server
		// nearer the unregistered limit.
		System.setProperty("java.io.tmpdir", tmp.getPath());
		// Gives dwgConfig the same directory that -D<dir> gives the program.
		dwgConfig.setDefaultDir(dir);
		if (startServer) {
			// The list is synchronized because server threads add lines while the test reads them.
			server = new wfsServer(new wfsNonGuiServerListener() {
				public void statusInfo(String msg) {
					lines.add(msg);
				}
			}, new dwgConfig("wfs.cfg", new wfsConfigEditor()));
			server.start();
		}
	}

	/** a client connected to the server, parsing listings as unix ones */
	public FTPClient connect() throws IOException {
		FTPClient client = new FTPClient();
		client.configure(new FTPClientConfig(FTPClientConfig.SYST_UNIX));
		client.setDefaultTimeout(10000);
		client.setDataTimeout(10000);
		client.connect("127.0.0.1", port);
		return client;
	}

	/** a client logged in as ftp/password */
	public FTPClient login() throws IOException {
		FTPClient client = connect();
		// The login result isn't checked; callers check reply codes themselves.
		client.login("ftp", "password");
		return client;
	}

	/** writes text into a file under ROOT */
	public File file(String path, String text) throws IOException {
		File f = new File(root, path);
		// Creates parent directories, so paths such as "full/f.txt" work.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/** the text of a file under ROOT */
	public String text(String path) throws IOException {
		return new String(Files.readAllBytes(new File(root, path).toPath()), "UTF-8");
	}

	/** waits for the listener to report a line starting with text */
	public void awaitLine(String text) throws InterruptedException {
		// Waits up to 100 × 100 ms = 10 s.
		for (int i = 0; i < 100; i++) {
			// Iterating a synchronizedList needs its lock, or a concurrent add can break the loop.
			synchronized (lines) {
				for (String line : lines)
					if (line.startsWith(text)) return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no line " + text + " in " + lines);
	}

	public void stop() {
		if (server != null) server.shutdown();
	}

	/** replaces wfs.cfg */
	public void writeConfig(String text) throws IOException {
		FileWriter out = new FileWriter(new File(dir, "wfs.cfg"));
		out.write(text);
		out.close();
	}

	/** a free port whose lower neighbour is free too */
	public static int freePortPair() throws IOException {
		while (true) {
			try (ServerSocket s = new ServerSocket(0)) {
				// The lower neighbour must be free because active mode sends from the port below
				// the FTP port.
				try (ServerSocket below = new ServerSocket(s.getLocalPort() - 1)) {
					return s.getLocalPort();
				}
				catch (IOException inUse) {
					// try another
				}
			}
		}
	}

	/** a class rule running the ad and licence stand-in from stubs/ with this JVM's http proxy
	 * pointed at it */
	public static ExternalResource stub() {
		return new ExternalResource() {
			private Process stub;

			protected void before() throws IOException {
				int stubPort = freePortPair();
				stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
						"stubs/AdAndLicenceStub.java", String.valueOf(stubPort)).redirectErrorStream(true).start();
				// Blocks until the stub prints its first line (stderr merged in), before the proxy
				// is pointed at it.
				new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
				System.setProperty("http.proxyHost", "127.0.0.1");
				System.setProperty("http.proxyPort", String.valueOf(stubPort));
			}

			protected void after() {
				stub.destroy();
			}
		};
	}
}
