package com.LanreBex;

import dwg.utils.config.dwgConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;

/** Test helper: a real wfsServer and its console listener, reading wfs.cfg from a temporary
 * directory, serving a temporary ROOT, with its own java.io.tmpdir for the transfer count */
public class wfsTestServer {
	/** the config directory, holding wfs.cfg, root/ and tmp/ */
	public final File dir;
	/** the ROOT served */
	public final File root;
	/** the FTP port; the port below it must be free too, active mode sends from there */
	public final int port;
	/** the lines the listener reported */
	public final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

	private wfsServer server;

	public wfsTestServer() throws IOException {
		dir = Files.createTempDirectory("wfs").toFile();
		root = new File(dir, "root");
		root.mkdir();
		port = freePortPair();
		writeConfig(dir, port, root.getPath());
		System.setProperty("java.io.tmpdir", newDir(dir, "tmp").getPath());
		dwgConfig.setDefaultDir(dir);
		server = new wfsServer(new wfsNonGuiServerListener() {
			public void statusInfo(String msg) {
				lines.add(msg);
			}
		}, new dwgConfig("wfs.cfg", new wfsConfigEditor()));
		server.start();
	}

	/** a client logged in as ftp/password, parsing listings as unix ones */
	public FTPClient login() throws IOException {
		FTPClient client = new FTPClient();
		client.configure(new FTPClientConfig(FTPClientConfig.SYST_UNIX));
		client.setDefaultTimeout(10000);
		client.setDataTimeout(10000);
		client.connect("127.0.0.1", port);
		client.login("ftp", "password");
		return client;
	}

	/** writes text into a file under ROOT */
	public File file(String path, String text) throws IOException {
		File f = new File(root, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/** the text of a file under ROOT */
	public String text(String path) throws IOException {
		return new String(Files.readAllBytes(new File(root, path).toPath()), "UTF-8");
	}

	public void stop() {
		server.shutdown();
	}

	/** a wfs.cfg for user ftp/password, unregistered */
	public static void writeConfig(File dir, int port, String root) throws IOException {
		FileWriter out = new FileWriter(new File(dir, "wfs.cfg"));
		out.write("<USERNAME>ftp</USERNAME>\n<PASSWORD>password</PASSWORD>\n<PORT>" + port + "</PORT>\n"
				+ "<ROOT>" + root + "</ROOT>\n<REGNAME>unregistered</REGNAME>\n<REGKEY>unregistered</REGKEY>\n");
		out.close();
	}

	public static File newDir(File parent, String name) {
		File d = new File(parent, name);
		d.mkdirs();
		return d;
	}

	/** a free port whose lower neighbour is free too */
	public static int freePortPair() throws IOException {
		while (true) {
			try (ServerSocket s = new ServerSocket(0)) {
				try (ServerSocket below = new ServerSocket(s.getLocalPort() - 1)) {
					return s.getLocalPort();
				}
				catch (IOException inUse) {
					// try another
				}
			}
		}
	}
}
