package com.LanreBex;

import dwg.swingx.dwgBgImagePanel;
import dwg.swingx.dwgImageButton;
import dwg.swingx.dwgNumericTextField;
import dwg.swingx.dwgTransparentPanel;
import dwg.utils.config.dwgConfig;
import dwg.utils.config.dwgConfigEditor;
import dwg.utils.dwgDebug;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

/**
 * Swing editor for a dwgConfig. Edited values reach cfg only when OK is pressed with every
 * mandatory field filled in. Closing the window finishes without copying the fields back.
 */
public class wfsConfigEditor implements dwgConfigEditor {

	private dwgConfig cfg;

	/**
	 * Width in columns given to every text field in the form.
	 */
	private int GUI_FIELD_LENGTH = 30;

	/**
	 * Set only when both registration fields hold something other than "unregistered" or an empty
	 * string. It lives on the outer editor, so once set it stays set for later editor() calls on
	 * the same object.
	 */
	private boolean bSaveNeeded = false;
	
	public wfsConfigEditor() {
		super();
		// With no config linked, setConfigObject must be called before editor(), because the GUI
		// reads cfg as soon as it is built.
		cfg = null;
	}

	/**
	 * @param cfg The config object to edit.
	 */
	public wfsConfigEditor(dwgConfig cfg) {
		super();
		this.cfg = cfg;
	}
	
	/* (non-Javadoc)
	 * @see dwg.utils.config.dwgConfigEditor#editor(int)
	 */
	public void editor(final int displayMode) {
		
		// In MODAL mode the calling thread blocks until OK or the window is closed. Otherwise a
		// separate thread does the waiting, so editor() returns at once; that path also shows the
		// restart-required labels.
		if (displayMode == dwgConfig.MODAL) {
			dwgConfigGui gui = new dwgConfigGui(displayMode);
			// The helper thread only waits on the frame. It has to be registered with setOwner,
			// because DoneWithGui interrupts the owner to end the wait.
			Thread thread = new Thread(gui);
			
			gui.setOwner(thread);
			
			thread.start();
			
			// DoneWithGui interrupts the helper thread. Once the helper leaves its wait loop, its
			// notifyAll wakes this thread, which then re-checks bFinished.
			gui.waitForOkButton();
			
			gui.dispose();
		} else {
			dwgDebug.print("starting new thread for the edit screen");
			new Thread(new Runnable() {
				public void run() {
					dwgConfigGui gui = new dwgConfigGui(displayMode);
					Thread thread = new Thread(gui);
					
					gui.setOwner(thread);
					
					// The labels already exist after the constructor, so they can be shown even
					// though the frame is already visible.
					gui.setEditMode();
					
					thread.start();
					
					gui.waitForOkButton();
					
					gui.dispose();
				}
			}).start();
		}
		
	}
	
	/* (non-Javadoc)
	 * @see dwg.utils.config.dwgConfigEditor#setConfigObject(dwg.utils.config.dwgConfig)
	 */
	public void setConfigObject(dwgConfig cfg) {
		// A config can be linked once only. A second call throws, even with the same object.
		// Passing null while unlinked leaves the editor unlinked.
		if (this.cfg == null) {
			this.cfg = cfg;
		} else {
			throw new IllegalStateException("trying to relink a config object to the editor");
		}
	}

	/**
	 * Frame that is also the Runnable whose thread waits until the GUI is finished with.
	 */
	private class dwgConfigGui extends JFrame implements Runnable {
		
		private boolean bFinished = false;
		private Thread Owner = null;
		
		// GUI controls that we need to have access to outside the contstructor.
		private JTextField txtUserName;
		private JTextField txtPassword;
		private JTextField txtDocumentRoot;
		private dwgNumericTextField txtPort;
		private JTextField txtRegName;
		private JTextField txtRegKey;
		
		private JLabel lblUserNameInfo;
		private JLabel lblPasswordInfo;
		private JLabel lblDocumentRootInfo;
		private JLabel lblPortInfo;
		private JLabel lblRegNameInfo;
		private JLabel lblRegKeyInfo;
		
		private JLabel lblRestartNote;
	
		public dwgConfigGui(int displayMode) {
			super();
			
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent event) {
					DoneWithGui();
				}
			});
			
			setTitle("Windows FTP Server settings");
			
			// set defaults for all these items if there isn't a setting for them already
			if (cfg.getValue("USERNAME").equals("")) {
				// Defaults are written into cfg itself before the fields are built, so they stay
				// in cfg even if OK is never pressed. An empty value counts as unset.
				cfg.setValue("USERNAME", "ftp");
			}
			
			if (cfg.getValue("PASSWORD").equals("")) {
				cfg.setValue("PASSWORD", "password");
			}
			
			if (cfg.getValue("PORT").equals("")) {
				cfg.setValue("PORT", "21");
			}
			
			if (cfg.getValue("ROOT").equals("")) {
				// Same fallback the connection handler uses when ROOT is empty.
				cfg.setValue("ROOT", System.getProperty("user.home"));
			}
	
			if (cfg.getValue("REGNAME").equals("")) {
				// "unregistered" is the value the OK check treats as not registered.
				cfg.setValue("REGNAME", "unregistered");
			}
			
			if (cfg.getValue("REGKEY").equals("")) {
				cfg.setValue("REGKEY", "unregistered");
			}

			
			/*
			 * 
			 * Main Layout Specification
			 * 
			 * The main panel, which holds an explanation label and the fields
			 * is vertically aligned, with the explanation panel at the top and
			 * the fields panel at the bottom.
			 */
			getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
				
			/*
			 * Our desktop background.
			 */
			dwgDebug.print("About to create desktop panel");
			dwgBgImagePanel bgPanel = new dwgBgImagePanel("images/background.gif");
			getContentPane().add(bgPanel);
			bgPanel.setLayout(new BoxLayout(bgPanel, BoxLayout.Y_AXIS));
			bgPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			
			
			
			/*
			 * Explanation panel.
			 */
			dwgDebug.print("About to create unregistered explanation panel");
			dwgTransparentPanel explanationPanel = new dwgTransparentPanel();
			explanationPanel.setLayout(new BoxLayout(explanationPanel, BoxLayout.Y_AXIS));
			explanationPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
	
			JLabel lblSpacer = new JLabel(" ");
			explanationPanel.add(lblSpacer);
			lblSpacer.setAlignmentX(Component.CENTER_ALIGNMENT);
	
			JLabel lblExplainOne = new JLabel("Registered versions of Windows FTP Server saves these details."); 
			lblExplainOne.setAlignmentX(Component.CENTER_ALIGNMENT);
			explanationPanel.add(lblExplainOne);

			JLabel lblExplainTwo = new JLabel("Fields marked with an asterisk are not optional.", SwingConstants.CENTER);
			lblExplainTwo.setAlignmentX(Component.CENTER_ALIGNMENT);
			explanationPanel.add(lblExplainTwo);
			
			lblRestartNote = new JLabel("Fields marked as (restart required) require you to exit and restart to use the new settings.");
			lblRestartNote.setAlignmentX(Component.CENTER_ALIGNMENT);
			// Hidden unless setEditMode is called.
			lblRestartNote.setVisible(false);
			explanationPanel.add(lblRestartNote);
			
			lblSpacer = new JLabel(" ");
			lblSpacer.setAlignmentX(Component.CENTER_ALIGNMENT);
			explanationPanel.add(lblSpacer);
			
			bgPanel.add(explanationPanel);
			
			/*
			 * Fields panel.
			 * This holds the mandatory GUI fields that must be filled in for the
			 * GUI to be totally correct
			 */
			/*
			 * Specify layout for the fields panel.
			 * Instead of inserting a spring between each input box, it is much
			 * easier to just make each line a spring sized to the same height.
			 * Then every controll is aligned how we want.
			 */
			dwgDebug.print("About to create fields panel");
			dwgTransparentPanel fieldsPanel = new dwgTransparentPanel();
			// makeCompactGrid below expects 6 rows of 3 cells, filled in add order. Each row must
			// add exactly three components (label, field, info label or browse button), or the
			// grid breaks.
			fieldsPanel.setLayout(new SpringLayout());
	
			// Username section.
			fieldsPanel.add(new JLabel("FTP Username: * "));
			txtUserName = new JTextField(cfg.getValue("USERNAME"), GUI_FIELD_LENGTH);
			fieldsPanel.add(txtUserName);
			lblUserNameInfo = new JLabel("");
			lblUserNameInfo.setVisible(false);
			fieldsPanel.add(lblUserNameInfo);
	
			// Password section
			fieldsPanel.add(new JLabel("FTP Password: * "));
			txtPassword = new JTextField(cfg.getValue("PASSWORD"), GUI_FIELD_LENGTH);
			fieldsPanel.add(txtPassword);
			lblPasswordInfo = new JLabel("");
			lblPasswordInfo.setVisible(false);
			fieldsPanel.add(lblPasswordInfo);
	
			// Document Root section.
			fieldsPanel.add(new JLabel("Top Level Directory: * "));
			txtDocumentRoot = new JTextField(cfg.getValue("ROOT"), GUI_FIELD_LENGTH);
			fieldsPanel.add(txtDocumentRoot);
			
			// The browse button fills the third cell of the directory row instead of an info
			// label.
			dwgImageButton btnBrowseFileSys = new dwgImageButton("images/browse_button.gif", "Browse Directories");
			btnBrowseFileSys.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					Container parent = dwgConfigGui.this.getParent();
					
					// The chooser opens at the saved ROOT, not at the text currently typed.
					JFileChooser fileChooser = new JFileChooser(cfg.getValue("ROOT"));
			    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		    
			    int returnVal = fileChooser.showOpenDialog(parent);
			    if(returnVal == JFileChooser.APPROVE_OPTION) {
				    	// Only the text field changes here; cfg gets the value when OK is pressed.
				    	dwgConfigGui.this.txtDocumentRoot.setText(fileChooser.getSelectedFile().getAbsolutePath());
			    }
				}
			});
			
			btnBrowseFileSys.setAlignmentX(Component.LEFT_ALIGNMENT);
			fieldsPanel.add(btnBrowseFileSys);
	
			// Port section
			fieldsPanel.add(new JLabel("port: * "));
			txtPort = new dwgNumericTextField(cfg.getValue("PORT"), GUI_FIELD_LENGTH);
			fieldsPanel.add(txtPort);
			lblPortInfo = new JLabel("(restart required)");
			lblPortInfo.setVisible(false);
			fieldsPanel.add(lblPortInfo);
					
			// Reg Name section.
			fieldsPanel.add(new JLabel("Registration Name: "));
			txtRegName = new JTextField(cfg.getValue("REGNAME"), GUI_FIELD_LENGTH);
			fieldsPanel.add(txtRegName);
			lblRegNameInfo = new JLabel("(restart required)");
			lblRegNameInfo.setVisible(false);
			fieldsPanel.add(lblRegNameInfo);
			
			// Reg Key section.
			fieldsPanel.add(new JLabel("Registration Key: "));
			txtRegKey = new JTextField(cfg.getValue("REGKEY"), GUI_FIELD_LENGTH);
			fieldsPanel.add(txtRegKey);
			lblRegKeyInfo = new JLabel("(restart required)");
			lblRegKeyInfo.setVisible(false);
			fieldsPanel.add(lblRegKeyInfo);
	
			// Lay out the panel.
			SpringUtilities.makeCompactGrid(fieldsPanel,
								6, 3,			//rows, cols
								5, 5,			//initX, initY
								5, 5);			//xPad, yPad
	
			bgPanel.add(fieldsPanel);
			
			
			/*
			 * OK button.
			 */
			dwgImageButton btnOK = new dwgImageButton("images/ok_button.gif", "Accept these settings");

			btnOK.addActionListener(new ActionListener() {
				/**
				 * Do this stuff when the OK button is pressed
				 * 
				 * @param event The button action
				 */
				public void actionPerformed(ActionEvent event) {
					// With any mandatory field empty, pressing OK does nothing. No message is
					// shown and the frame stays open. The registration fields are optional.
					dwgDebug.print("OK pressed");

					// only allow it to exit if all the mandatory fields contain something
					if (
							(txtUserName.getText().length() > 0) &&
							(txtPassword.getText().length() > 0) &&
							(txtDocumentRoot.getText().length() > 0) && 
							(txtPort.getText().length() > 0)
						) {
						dwgDebug.print("mandatory fields contain something");

						cfg.setValue("USERNAME", txtUserName.getText());
						cfg.setValue("PASSWORD", txtPassword.getText());
						cfg.setValue("ROOT", txtDocumentRoot.getText());
						
						cfg.setValue("REGNAME", txtRegName.getText());
						cfg.setValue("REGKEY", txtRegKey.getText());
						// All six values go into cfg even when no save follows, so the in-memory
						// config always reflects the edit.
						cfg.setValue("PORT", txtPort.getText());
						
						if (
								(cfg.getValue("REGNAME").equals("unregistered") == false) &&
								(cfg.getValue("REGKEY").equals("unregistered") == false) &&
								(cfg.getValue("REGNAME").equals("") == false) &&
								(cfg.getValue("REGKEY").equals("") == false)
							) {
							bSaveNeeded = true;
						}
						
						DoneWithGui();
					}
				}
			});
			btnOK.setAlignmentX(Component.CENTER_ALIGNMENT);
			bgPanel.add(btnOK);
			
			// add a spacer at the bottom of the frame
			bgPanel.add(new JLabel(" "));
			
			
			
			// pack it and show it
			pack();
			// The frame is shown before it is moved, and the position comes from the packed size.
			// For example, a 1920 wide screen and a 600 wide frame give x = 960 - 300 = 660.
			setVisible(true);
			
			// center it on the screen
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			setLocation(
					(screenSize.width / 2) - (getWidth() / 2),
					(screenSize.height / 2) - (getHeight() / 2)
					);
			
		}

		/**
		 * Things to do when we are finished with the GUI
		 */
		private void DoneWithGui() {
			// Must be set before the interrupt, so the woken thread sees it and leaves its loop.
			bFinished = true;
			
			if (Owner == null) {
				dwgDebug.print("about to interrupt owner: " + Owner);
			} else {
				dwgDebug.print("about to interrupt owner: " + Owner.getName());
			}
			
			// only try to save if registration details were entered
			if (bSaveNeeded) {
				// check licensing stuff
				com.LanreBex.wfsLicense.setup();
				if (com.LanreBex.wfsLicense.isValid()) {
					try {
						cfg.save();
					} catch (IOException e) {
						com.LanreBex.wfsServerListenerHolder.get().serverStatusError("Settings save failure",e);
					}
				}
			}
			
			// Wakes the thread blocked in waitForOkButton. setOwner must have been called first.
			Owner.interrupt();
		}
		
		public void setOwner(Thread thread) {
			Owner = thread;
		}
		
		public void setEditMode() {
			lblUserNameInfo.setVisible(true);
			lblPasswordInfo.setVisible(true);
			lblRegNameInfo.setVisible(true);
			lblRegKeyInfo.setVisible(true);
			lblPortInfo.setVisible(true);
			lblRestartNote.setVisible(true);
		}
	
		/**
		 * Run the thread for the config editor
		 */
		public void run() {
			/*
			 * Block until the GUI is finished with.
			 */
			waitForOkButton();
		}
	
		/**
		 * Interruption is the normal wake-up here. notifyAll then passes the wake-up on to any
		 * other thread waiting on this frame's monitor.
		 */
		public synchronized void waitForOkButton() {
			while (bFinished == false) {
				try {
					dwgDebug.print("waitForOkButton() waiting");
					wait();
				} catch (InterruptedException ex) {
					// woken up to re-check whether the GUI is finished
				}
			}
	
			dwgDebug.print("waitForOkButton() finished waiting");
	
			notifyAll();
		}
	}

}
