/*
 * Builds and shows the main server window: this panel is placed in its own frame with a File/Help
 * menu bar, a vertical stack of centred status labels, and, for an unlicensed copy, an advert
 * panel along the bottom. After construction, the server side drives the window through the
 * mutators, which rewrite label text and keep running counts of sessions and transferred files in
 * instance fields. If the advert panel cannot be built, the constructor replaces the status area
 * with a two-line notice and clears bSetupValid, which callers read through isSetupValid. The
 * error and warning methods each open a separate, centred frame with the same background and
 * border style, and showFramedLabels does the same for labels the caller supplies, returning that
 * frame.
 */
package com.LanreBex.gui;

import com.LanreBex.wfsConfigHolder;
import com.LanreBex.wfsLicense;
import com.LanreBex.wfsServerHolder;

import dwg.adverts.dwgAdvertException;
import dwg.adverts.dwgAdvertPanel;
import dwg.swingx.dwgBgImagePanel;
import dwg.swingx.dwgImageIcon;
import dwg.swingx.dwgSwingx;
import dwg.swingx.dwgTransparentPanel;
import dwg.utils.config.dwgConfig;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Extends JPanel so the instance itself becomes the content of ProgramFrame; constructing it is
 * enough to put the window on screen.
 */
public class wfsSimpleGui extends JPanel {
	/*!
	 * A simple gui for the wfsServer
	 */

	// INSTANCE VARIABLES:
	private JFrame ProgramFrame = new JFrame("Windows FTP Server");
	/**
	 * Background panel that fills this panel and holds the menu bar (north), pMain (centre) and,
	 * when present, the advert panel (south).
	 */
	private dwgBgImagePanel pDesktop = null;
	/**
	 * Holds the stacked labels, laid out along the Y axis.
	 */
	private dwgTransparentPanel pMain = null;
	/**
	 * Stays null when the license is valid or the advert panel fails to build, and is added to the
	 * window only when non-null.
	 */
	private dwgAdvertPanel pAdvert = null;
	/**
	 * Kept as fields so the mutators can change their text, and the constructor their visibility,
	 * after the layout is built.
	 */
	private JLabel lblTitle = null,
				   lblLAN = null,
				   lblWAN = null,
				   lblRegisteredTo = null,
				   lblStatus = null,
				   lblStatus_2 = null,
				   lblConnections = null,
				   lblFiles = null;
	/**
	 * cConnections is the live session count shown in lblConnections: it rises on each new session
	 * and falls on each close; cFiles counts uploads and downloads together.
	 */
	private int cConnections = 0, cConnectedNow = 0, cFiles = 0;
	/**
	 * Starts true and is cleared only when the advert panel cannot be built.
	 */
	private boolean bSetupValid = true;
	
	// CONSTRUCTORS:
	public wfsSimpleGui() {
		pDesktop = new dwgBgImagePanel("images/background.gif");
		pMain = new dwgTransparentPanel();

		dwgImageIcon iFrontScreen = new dwgImageIcon("images/front_screen_image.gif", "");
		dwgImageIcon iBottomBanner = new dwgImageIcon("images/bottom_banner.gif", "");
		// Any exception, including ClassNotFoundException from the lookup, is ignored so
		// construction carries on.
		try { dwgSwingx.setResourceClass( Class.forName("com.LanreBex.wfsServer") ); }
		catch (Exception e) { }

		// BorderLayout with pDesktop in the centre lets the background panel fill the whole of
		// this panel.
		setLayout(new BorderLayout());
		pDesktop.setLayout(new BorderLayout());
		add(pDesktop, BorderLayout.CENTER);

		JMenuBar mMain = new JMenuBar();
		JMenu mnuFile = mMain.add(new JMenu("File"));
		JMenuItem item;
		item = mnuFile.add(new JMenuItem("Settings"));
		item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
						// Opens the settings editor non-modally, so the main window stays usable
						// while it is open.
						wfsConfigHolder.get().editor( dwgConfig.NON_MODAL );
					}
			});
		item = mnuFile.add(new JMenuItem("Exit"));
		item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
						// Both this item and the window-close handler end the JVM with status 0.
						wfsSimpleGui.exit(0);
					}
			});
		// The menus and the menu bar are made non-opaque so the background image shows through
		// them.
		mnuFile.setOpaque(false);
		JMenu mnuHelp = mMain.add(new JMenu("Help"));
		item = mnuHelp.add(new JMenuItem("What to do"));
		item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
						showHelpWhatToDo();
					}
			});
		item = mnuHelp.add(new JMenuItem("About"));
		item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
						showHelpAbout();
					}
			});
		mnuHelp.setOpaque(false);
		mMain.setOpaque(false);
		pDesktop.add(mMain, BorderLayout.NORTH);

		// An outer 5-pixel gap, then a lowered bevel, then (added below) a 10-pixel inner gap;
		// each popup frame repeats this three-part border.
		Border
			b0 = new javax.swing.border.EmptyBorder(5, 5, 5, 5),
			b1 = new javax.swing.border.BevelBorder(BevelBorder.LOWERED),
			b2 = new javax.swing.border.CompoundBorder(b0, b1);
		pMain.setLayout(new BoxLayout(pMain, BoxLayout.Y_AXIS));
		pMain.setBorder(new javax.swing.border.CompoundBorder(
			b2, new EmptyBorder(10,10,10,10)
			));
		pDesktop.add(pMain, BorderLayout.CENTER);
		JLabel lbl;
		JLabel lblWanGap, lblBanner;
		// Every label gets CENTER_ALIGNMENT because a Y-axis BoxLayout places children by their X
		// alignment.
		lbl = lblTitle = new JLabel("Windows FTP Server");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);
		// Single-space labels act as vertical spacers between groups.
		lbl = new JLabel(" ");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);
		// Shows "Starting..." until setLanIpAddress replaces it.
		lbl = lblLAN = new JLabel("Starting...");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);
		lbl = lblWAN = new JLabel("Internet IP Address: currently unreachable");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);
		lbl = lblWanGap = new JLabel(" ");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);

		// The license check decides both this label and, further down, whether an advert is
		// needed; the registered name comes from the REGNAME config value.
		if( wfsLicense.isValid() )
			lbl = lblRegisteredTo = new JLabel("Registered to: "+wfsConfigHolder.get().getValue( "REGNAME" ));
		else lbl = lblRegisteredTo = new JLabel("Unregistered");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);

		lbl = new JLabel(iFrontScreen);
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);
		lbl = new JLabel(" ");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);
		lbl = lblStatus = new JLabel("Status: ");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);

		lbl = lblBanner = new JLabel(iBottomBanner);
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);

		// Empty and hidden unless the advert setup fails, in which case it carries the second line
		// of the notice.
		lbl = lblStatus_2 = new JLabel("");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		lbl.setVisible(false);
		pMain.add(lbl);

		lbl = lblConnections = new JLabel("Current Connections: 0");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);
		lbl = lblFiles = new JLabel("Files uploaded/downloaded: 0");
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		pMain.add(lbl);
		// The advert panel is built only for an unlicensed copy, at 400 by 36.
		if( ! wfsLicense.isValid() )
			try {
				pAdvert = new dwgAdvertPanel(400, 36, "LanreBex");
			} catch (dwgAdvertException e) {
				// On failure the window keeps only the title, the registration line, the front
				// image, the spacers and the two-line notice; the address, counter, banner and gap
				// labels are hidden.
				bSetupValid = false;
				lblStatus.setText("Internet connection required for adverts on unregistered version of LanreBex.");
				lblStatus_2.setText("Connect to the internet and restart this program.");
				lblStatus_2.setVisible(true);
				lblLAN.setVisible(false); lblWAN.setVisible(false);
				lblConnections.setVisible(false); lblFiles.setVisible(false);
				lblBanner.setVisible(false); lblWanGap.setVisible(false);
			}
		
		if( pAdvert != null ) {
			pAdvert.setVisible(true);
			pAdvert.setOpaque(false);
			pDesktop.add(pAdvert, BorderLayout.SOUTH);
		}

		// Closing the window exits the JVM instead of only disposing the frame.
		ProgramFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exit(0);
			}
		});
		// The content pane uses BorderLayout, so the "Center" constraint puts this panel in the
		// middle region.
		ProgramFrame.getContentPane().add("Center", this);
		// pack runs before centring because getWidth and getHeight are zero until the frame has
		// been sized.
		ProgramFrame.pack();
		ProgramFrame.setVisible(true);
		
		java.awt.Dimension screenSize =
		java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Worked example: on a 1920 by 1080 screen a 500 by 400 frame is placed at (710, 340).
		ProgramFrame.setLocation(((screenSize.width / 2) - (ProgramFrame.getWidth() / 2)),
			((screenSize.height / 2) - (ProgramFrame.getHeight() / 2)));
	}
	
	// HELPER METHODS:
	private void showHelpWhatToDo() {
		// The message combines the server's version string with the ROOT config value, the
		// directory whose files are offered. The dialog is shown from a new thread, so the menu
		// handler returns at once and showMessageDialog blocks only that thread.
		final String msg =
			wfsServerHolder.get().getVersionString()+" from acme-software.example\n"
			+" - Allow other computers to use their FTP programs to copy files from or to your computer:\n"
			+"\n"
			+"Copy (or save) the files you want people to have access to into the following directory:\n"
			+" "+wfsConfigHolder.get().getValue("ROOT")+"\n"
			+"\n"
			+"Once that's done, run an ftp client on another computer and connect to this server\n"
			+"\n"
			+   "";
		(new Thread(new Runnable(){public void run(){ JOptionPane.showMessageDialog(null, msg, "What to do", JOptionPane.INFORMATION_MESSAGE); }})).start();
	}

	/**
	 * Follows the same pattern as showHelpWhatToDo, with fixed support text after the version
	 * string.
	 */
	private void showHelpAbout() {
		final String msg =
			wfsServerHolder.get().getVersionString()+" from acme-software.example\n"
			+" - Allow other computers to use their FTP programs to copy files from or to your computer:\n"
			+"\n"
			+"See acme-software.example for:\n"
			+" Registration info\n"
			+" Product support\n"
			+" Other top tips and updates"
				+ "";
		(new Thread(new Runnable(){public void run(){ JOptionPane.showMessageDialog(null, msg, "About", JOptionPane.INFORMATION_MESSAGE); }})).start();
	}

	/**
	 * Ends the whole JVM, not only this window.
	 */
	private static void exit(int status) {
		System.exit(status);
	}
	
	// ACCESSOR METHODS:
	public boolean isSetupValid() { return bSetupValid; }
		
	// MUTATOR METHODS:
	public void setServerVersion(String s) {
	}

	/**
	 * Replaces the "Starting..." placeholder set in the constructor.
	 */
	public void setLanIpAddress(String s) {
		// "Local LAN IP Address: 192.168.1.4"
		lblLAN.setText("Local LAN IP Address: "+s);
	}
	
	/**
	 * Overwrites the initial "currently unreachable" text with the fixed prefix followed by s.
	 */
	public void setWanIpAddress(String s) {
		// "Internet IP Address: currently unreachable"
		lblWAN.setText("Internet IP Address: "+s);
	}

	public void serverStatusListening() {
		lblStatus.setText("Status: Waiting for clients");
	}

	public void serverStatusErrorRestartRequired() {
		lblStatus.setText("Status: Error (restart required)");
	}

	/**
	 * e must be non-null because toString is called on it; the one-argument form covers the case
	 * with no exception.
	 */
	public void serverStatusError(String sMessage, Exception e) {
		lblStatus.setText("Status: Error: "+sMessage+": "+e.toString());
	}

	public void serverStatusError(String sMessage) {
		lblStatus.setText("Status: Error: "+sMessage);
	}

	/**
	 * Downloads and uploads share cFiles, so the label shows their sum; because of the
	 * pre-increment, the first file shows 1.
	 */
	public void serverStatusFileDownloaded() {
		lblFiles.setText("Files uploaded/downloaded: "+(++cFiles));
	}

	public void serverStatusFileUploaded() {
		lblFiles.setText("Files uploaded/downloaded: "+(++cFiles));
	}

	/**
	 * Shows the count after the change: with two sessions open, one close through
	 * serverStatusSessionClosed shows 1.
	 */
	public void serverStatusNewSession() {
		lblConnections.setText("Current Connections: "+(++cConnections));
	}

	public void serverStatusSessionClosed() {
		lblConnections.setText("Current Connections: "+(--cConnections));
	}

	/**
	 * Passes a null exception, so the error frame shows only the message line.
	 */
	public void error(String sErrorMessage) {
		error(sErrorMessage, null);
	}
	/**
	 * First sets the main status to restart-required, then opens a separate error frame; the main
	 * window stays open.
	 */
	public void error(String sErrorMessage, Exception eException) {
		serverStatusErrorRestartRequired();

		final JFrame frame = new JFrame("LanreBex ERROR");
		final dwgBgImagePanel panel = new dwgBgImagePanel("images/background.gif");
		frame.getContentPane().setLayout(new BorderLayout());
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		Border
			b0 = new javax.swing.border.EmptyBorder(5, 5, 5, 5),
			b1 = new javax.swing.border.BevelBorder(BevelBorder.LOWERED),
			b2 = new javax.swing.border.CompoundBorder(b0, b1);
		panel.setBorder(new javax.swing.border.CompoundBorder(
			b2, new EmptyBorder(10,10,10,10)
			));

		panel.add(new JLabel(" "));
		JLabel lbl = new JLabel(sErrorMessage);
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		panel.add(lbl);
		panel.add(new JLabel(" "));
		// The exception line and its trailing spacer are added only when an exception is given.
		if( eException != null ) {
				lbl = new JLabel(eException.toString());
				lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
				panel.add(lbl);
			panel.add(new JLabel(" "));
		}
		// Packed before centring, as in the constructor, so the size used for centring is known.
		frame.pack();
		frame.setVisible(true);

		java.awt.Dimension screenSize =
		java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation(((screenSize.width / 2) - (frame.getWidth() / 2)),
			((screenSize.height / 2) - (frame.getHeight() / 2)));
	}

	/**
	 * Uses the same frame layout as error, but with a single message line and no change to the
	 * main status label.
	 */
	public void serverStatusShowWarning(String s) {
		final JFrame frame = new JFrame("MyRingToneServer WARNING");
		final dwgBgImagePanel panel = new dwgBgImagePanel("images/background.gif");
		frame.getContentPane().setLayout(new BorderLayout());
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		Border
			b0 = new javax.swing.border.EmptyBorder(5, 5, 5, 5),
			b1 = new javax.swing.border.BevelBorder(BevelBorder.LOWERED),
			b2 = new javax.swing.border.CompoundBorder(b0, b1);
		panel.setBorder(new javax.swing.border.CompoundBorder(
			b2, new EmptyBorder(10,10,10,10)
			));

		panel.add(new JLabel(" "));
		JLabel lbl;
		lbl = new JLabel(s);
		lbl.setAlignmentX(javax.swing.JComponent.CENTER_ALIGNMENT);
		panel.add(lbl);
		panel.add(new JLabel(" "));
		frame.pack();
		frame.setVisible(true);

		java.awt.Dimension screenSize =
		java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation(((screenSize.width / 2) - (frame.getWidth() / 2)),
			((screenSize.height / 2) - (frame.getHeight() / 2)));
	}

	/**
	 * Adds the labels in array order between two spacer labels and returns the frame so the caller
	 * can close or reuse it. Alignment is left as the caller set it on each label, and a null
	 * array throws at lbl.length.
	 */
	public JFrame showFramedLabels(String sTitle, JLabel lbl[]) {
		final JFrame frame = new JFrame(sTitle);
		final dwgBgImagePanel panel = new dwgBgImagePanel("images/background.gif");
		frame.getContentPane().setLayout(new BorderLayout());
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		Border
			b0 = new javax.swing.border.EmptyBorder(5, 5, 5, 5),
			b1 = new javax.swing.border.BevelBorder(BevelBorder.LOWERED),
			b2 = new javax.swing.border.CompoundBorder(b0, b1);
		panel.setBorder(new javax.swing.border.CompoundBorder(
			b2, new EmptyBorder(10,10,10,10)
			));

		panel.add(new JLabel(" "));
		for(int I=0; I<lbl.length; I++) {
			panel.add(lbl[I]);
		}
		panel.add(new JLabel(" "));
		frame.pack();
		frame.setVisible(true);

		java.awt.Dimension screenSize =
		java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation(((screenSize.width / 2) - (frame.getWidth() / 2)),
			((screenSize.height / 2) - (frame.getHeight() / 2)));
		return frame;
	}
}
