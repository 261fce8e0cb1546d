/*
 * Starts the program with its Swing window through wfsApplication.main and drives it through the
 * live component tree: labels are found by text prefix, menu items by text, image buttons by icon
 * description and text fields by their order. Each test gets a fresh config directory with a.txt
 * under ROOT, and all windows are disposed afterwards; the class rule keeps the stubs process
 * behind the HTTP proxy for every test. Since windows and the server come up on other threads,
 * nearly every lookup polls for up to ten seconds instead of checking once.
 */
package com.LanreBex;

import com.LanreBex.app.wfsApplication;

import dwg.swingx.dwgHrefJLabel;
import dwg.swingx.dwgImageButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ConnectException;
import java.net.Socket;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/** The program started with its window (no mode), as java -jar lanrebex.jar -D&lt;dir&gt;, with the
 * ad and licence stand-in from stubs/ behind the JVM's proxy settings */
public class wfsWindowTest {

	/**
	 * Starts the stubs process for the whole class with the JVM's http proxy pointed at it.
	 */
	@ClassRule
	public static final ExternalResource stub = wfsTestServer.stub();

	private wfsTestServer config;

	@Before
	public void prepare() throws Exception {
		config = new wfsTestServer(false);
		config.file("a.txt", "a");
	}

	@After
	public void closeWindows() {
		// Disposing every window stops a window from one test being found by title in the next.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	public void mainWindowShowsAddressesRegistrationAndCounts() throws Exception {
		// Even with a name and key filled in, the window is expected to show Unregistered for this
		// key.
		config.writeConfig("<USERNAME>ftp</USERNAME>\n<PASSWORD>password</PASSWORD>\n<PORT>" + config.port + "</PORT>\n"
				+ "<ROOT>" + config.root.getPath() + "</ROOT>\n<REGNAME>Tester</REGNAME>\n<REGKEY>1234-5678</REGKEY>\n");
		Window main = startWindow();
		label(main, "Unregistered");
		label(main, "Internet IP Address: 127.0.0.1");
		// The LAN address depends on the machine, so only the prefix is checked.
		label(main, "Local LAN IP Address: ");
		label(main, "Status: Waiting for clients");
		FTPClient client = config.login();
		// The counts must follow the session: one connection after login, one transfer after the
		// download, zero connections after disconnect.
		label(main, "Current Connections: 1");
		Assert.assertTrue(client.retrieveFile("a.txt", new ByteArrayOutputStream()));
		label(main, "Files uploaded/downloaded: 1");
		client.disconnect();
		label(main, "Current Connections: 0");
	}

	@Test
	public void withoutAdvertServerTheWindowAsksForInternetAndServesNothing() throws Exception {
		// Pointing the proxy at a free port where nothing listens makes the advert request fail;
		// the old port is restored in finally so later tests reach the stubs again.
		String proxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(wfsTestServer.freePortPair()));
		try {
			label(startWindow(), "Internet connection required for adverts on unregistered version of LanreBex.");
		}
		finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
		try {
			// A refused connection shows the FTP server was never started.
			new Socket("127.0.0.1", config.port).close();
			Assert.fail("server started without adverts");
		}
		catch (ConnectException expected) {
		}
	}

	@Test
	public void advertShowsTheSponsorImageAndLink() throws Exception {
		// The first hyperlink label in the main window is taken as the advert.
		dwgHrefJLabel advert = find(startWindow(), dwgHrefJLabel.class, null).get(0);
		ImageIcon image = (ImageIcon) advert.getIcon();
		Assert.assertEquals(400, image.getIconWidth());
		Assert.assertEquals(36, image.getIconHeight());
		// The link is read through setUrl(null), whose returned value's text must carry
		// source=LanreBex.
		Assert.assertTrue(advert.setUrl(null).toString().contains("source=LanreBex"));
	}

	@Test
	public void firstRunSettingsAcceptOnlyFilledStarredFieldsAndAreNotSavedUnregistered() throws Exception {
		// Without wfs.cfg the program shows the first-run settings window even in -nogui mode.
		new File(config.dir, "wfs.cfg").delete();
		// main runs on its own thread so the test can fill in the settings window while main has
		// not returned.
		new Thread(() -> wfsApplication.main(new String[] {"-D" + config.dir.getPath(), "-nogui"})).start();
		Window settings = window("Windows FTP Server settings");
		List<JTextField> fields = find(settings, JTextField.class, null);
		// Fields in order: username, password, ROOT, port, registration name, registration key,
		// each shown with its default.
		Assert.assertEquals("ftp", fields.get(0).getText());
		Assert.assertEquals("password", fields.get(1).getText());
		Assert.assertEquals(System.getProperty("user.home"), fields.get(2).getText());
		Assert.assertEquals("21", fields.get(3).getText());
		Assert.assertEquals("unregistered", fields.get(4).getText());
		Assert.assertEquals("unregistered", fields.get(5).getText());
		fields.get(0).setText("");
		fields.get(3).setText(String.valueOf(config.port));
		fields.get(2).setText(config.root.getPath());
		button(settings, "Accept these settings").doClick();
		// Accepting with an empty username must leave the settings window showing.
		Assert.assertTrue("accepted an empty username", settings.isShowing());
		fields.get(0).setText("first");
		fields.get(4).setText("Tester");
		fields.get(5).setText("1234-5678");
		button(settings, "Accept these settings").doClick();
		// Retries until the server listens, since it starts only after the settings are accepted.
		FTPClient client = loginWhenServing("first", "password");
		Assert.assertEquals(config.root.getPath(), pwd(client));
		client.disconnect();
		// Serving with the accepted settings does not write wfs.cfg back to disk.
		Assert.assertFalse(new File(config.dir, "wfs.cfg").exists());
	}

	@Test
	public void settingsMenuEditsUserPasswordAndRootForNewSessions() throws Exception {
		Window settings = openSettings(startWindow());
		int restartMarks = 0;
		for (JLabel label : find(settings, JLabel.class, null))
			if (label.isShowing() && label.getText().contains("(restart required)")) restartMarks++;
		// Four fields on the settings window are marked as needing a restart.
		Assert.assertEquals(4, restartMarks);
		File newRoot = new File(config.dir, "newroot");
		newRoot.mkdir();
		List<JTextField> fields = find(settings, JTextField.class, null);
		fields.get(0).setText("newuser");
		fields.get(1).setText("newpass");
		fields.get(2).setText(newRoot.getPath());
		// Once accepted, new sessions must use the new user, password and ROOT without restarting
		// the server.
		button(settings, "Accept these settings").doClick();
		FTPClient client = config.connect();
		Assert.assertFalse(client.login("ftp", "password"));
		Assert.assertTrue(client.login("newuser", "newpass"));
		Assert.assertEquals(newRoot.getPath(), pwd(client));
		client.disconnect();
	}

	@Test
	public void browseButtonFillsTopLevelDirectory() throws Exception {
		Window settings = openSettings(startWindow());
		// Clicked on another thread because the file chooser dialog blocks the caller until
		// closed.
		new Thread(() -> button(settings, "Browse Directories").doClick()).start();
		Window open = window("Open");
		JFileChooser chooser = find(open, JFileChooser.class, null).get(0);
		File picked = new File(config.dir, "picked");
		picked.mkdir();
		// The chooser is changed on the event dispatch thread, where Swing expects its components
		// to be used.
		SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(picked));
		SwingUtilities.invokeAndWait(() -> chooser.approveSelection());
		JTextField root = find(settings, JTextField.class, null).get(2);
		// The field is filled after the dialog closes, so this polls up to 50 times 100 ms.
		for (int i = 0; i < 50 && !root.getText().equals(picked.getPath()); i++)
			Thread.sleep(100);
		Assert.assertEquals(picked.getPath(), root.getText());
	}

	@Test
	public void helpMenuShowsVersionAndRoot() throws Exception {
		Window main = startWindow();
		// Each help item opens a message dialog titled like the item.
		menu(main, "What to do").doClick();
		String whatToDo = message(window("What to do"));
		Assert.assertTrue(whatToDo, whatToDo.contains("LanreBex v1.4"));
		Assert.assertTrue(whatToDo, whatToDo.contains(config.root.getPath()));
		menu(main, "About").doClick();
		Assert.assertTrue(message(window("About")).contains("LanreBex v1.4"));
	}

	@Test
	public void exitMenuAndClosingTheWindowEndTheProgram() throws Exception {
		Window main = startWindow();
		// System.exit is turned into a SecurityException carrying the status, so the test survives
		// the exit; the empty checkPermission allows everything else.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Both the Exit menu and closing the window must exit with status 0.
			assertExits(() -> menu(main, "Exit").doClick());
			assertExits(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
		}
		finally {
			// Removed in finally so later tests can run without it.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void sixthTransferOfUnregisteredServerOpensErrorWindow() throws Exception {
		startWindow();
		FTPClient client = config.login();
		client.setFileType(FTP.BINARY_FILE_TYPE);
		for (int i = 0; i < 5; i++)
			Assert.assertTrue(client.retrieveFile("a.txt", new ByteArrayOutputStream()));
		// The sixth transfer of the session is refused and the program opens an error window with
		// the message.
		Assert.assertFalse(client.storeFile("b.txt", new ByteArrayInputStream("b".getBytes())));
		label(window("LanreBex ERROR"), "Unregistered version of LanreBex has already exceeded the file transfer limit, please register the product");
		client.disconnect();
	}

	/** starts the program with its window, returns the window */
	private Window startWindow() throws Exception {
		// main is run directly here; the test then waits for the main window to show.
		wfsApplication.main(new String[] {"-D" + config.dir.getPath()});
		return window("Windows FTP Server");
	}

	private Window openSettings(Window main) throws Exception {
		menu(main, "Settings").doClick();
		return window("Windows FTP Server settings");
	}

	private FTPClient loginWhenServing(String user, String password) throws Exception {
		// Only a refused connection is retried, up to 100 times 100 ms; a failed login fails the
		// test at once.
		for (int i = 0; i < 100; i++) {
			try {
				FTPClient client = config.connect();
				Assert.assertTrue(client.login(user, password));
				return client;
			}
			catch (ConnectException notYet) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("not serving on " + config.port);
	}

	private static String pwd(FTPClient client) throws Exception {
		Assert.assertEquals(257, client.pwd());
		// The path is the text between the first pair of quotes in the 257 reply.
		return client.getReplyString().split("\"")[1];
	}

	private static void assertExits(Runnable action) {
		try {
			action.run();
			// If the action returns, no exit was attempted; the AssertionError from fail is not
			// caught below.
			Assert.fail("did not exit");
		}
		catch (SecurityException e) {
			Assert.assertEquals("exit 0", e.getMessage());
		}
	}

	/** the showing frame or dialog with this title */
	private static Window window(String title) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// Only frames and dialogs have titles; other windows get null and never match.
				String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
				// getWindows also lists hidden and disposed windows, so only showing ones count.
				if (w.isShowing() && title.equals(t)) return w;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + title);
	}

	/** waits for a label in the window starting with text */
	private static void label(Window w, String text) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (JLabel label : find(w, JLabel.class, null))
				if (label.isShowing() && label.getText() != null && label.getText().startsWith(text)) return;
			Thread.sleep(100);
		}
		throw new AssertionError("no label " + text);
	}

	private static JMenuItem menu(Window w, String text) {
		for (JMenuItem item : find(w, JMenuItem.class, null))
			if (item.getText().equals(text)) return item;
		throw new AssertionError("no menu item " + text);
	}

	private static AbstractButton button(Window w, String description) {
		// Image buttons carry no text, so they are told apart by the description of their icon,
		// which must be an ImageIcon.
		for (dwgImageButton b : find(w, dwgImageButton.class, null))
			if (description.equals(((ImageIcon) b.getIcon()).getDescription())) return b;
		throw new AssertionError("no button " + description);
	}

	private static String message(Window dialog) {
		// String.valueOf copes with a message that is not a String.
		return String.valueOf(find(dialog, JOptionPane.class, null).get(0).getMessage());
	}

	/** every component of that type in the container, menus included, in order */
	private static <T> List<T> find(Component c, Class<T> type, List<T> found) {
		if (found == null) found = new ArrayList<T>();
		if (type.isInstance(c)) found.add(type.cast(c));
		// A JMenu keeps its items in its popup, not among its components, so getMenuComponents is
		// needed to reach menu items; the walk is depth first, parent before children.
		Component[] children = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children)
			find(child, type, found);
		return found;
	}
}
