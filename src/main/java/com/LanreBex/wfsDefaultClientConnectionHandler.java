package com.LanreBex;

import com.LanreBex.commands.wfsCommand;
import com.LanreBex.commands.wfsCommandFactory;
import com.LanreBex.data.wfsDataConnection;
import com.LanreBex.data.wfsDataConnectionFactory;
import com.LanreBex.modes.wfsMode;
import com.LanreBex.modes.wfsModeFactory;
import com.LanreBex.structures.wfsStructure;
import com.LanreBex.structures.wfsStructureFactory;
import com.LanreBex.types.wfsType;
import com.LanreBex.types.wfsTypeFactory;

import dwg.utils.dwgQueueHandler;
import dwg.utils.dwgQueueThread;
import dwg.utils.sockets.dwgByteArray;
import dwg.utils.sockets.dwgServerHandlerTemplate;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Logger;

/**
 * One handler per client control connection. run() reads command lines, and the queue thread
 * executes them in order.
 */
public class wfsDefaultClientConnectionHandler extends dwgServerHandlerTemplate implements dwgQueueHandler, wfsClientConnectionHandler {

	private dwgQueueThread inQueue;
	
	private InputStreamReader in;
	private OutputStreamWriter out;

	private boolean bStopping = false;

	// home directory for this session
	private File dirHome;
	// Current directory for the session
	private File dirCurrent;
	
	// Data transfer options
	private wfsType transferType = wfsTypeFactory.newInstance(this, "TYPE");
	private wfsStructure transferStructure = wfsStructureFactory.newInstance(this, "STRU");
	private wfsMode transferMode = wfsModeFactory.newInstance(this, "MODE");
	/**
	 * Initial data port, used until the client sets another.
	 */
	private wfsPort transferPort = new wfsPort("localhost", 21);
	
	private wfsCommand lastCommand = null;
	
	private boolean bPassive = false;
	private wfsDataConnection pasvServer = null;
	private wfsDataConnection dataCon = null;
	
	/**
	 * @throws IOException
	 */
	public wfsDefaultClientConnectionHandler(Socket socket) throws IOException {
		super(socket);
	
		// Reads return every 2.5 seconds so the loop can re-check the stopping flag.
		socket.setSoTimeout(2500);
		
		// Both streams use the platform default charset.
		out = new OutputStreamWriter(socket.getOutputStream());
		in = new InputStreamReader(socket.getInputStream());
		
		inQueue = new dwgQueueThread(this);
		
		// An empty ROOT falls back to the user's home. Home and current directory start out the
		// same.
		String tmpDocumentRoot = wfsConfigHolder.get().getValue("ROOT");
		if (tmpDocumentRoot.equals("")) {
			tmpDocumentRoot = System.getProperty("user.home");
		}
		dirHome = new File(tmpDocumentRoot);
		dirCurrent = new File(tmpDocumentRoot);
		
		// send server version string here
		send(wfsCommand.SERVICE_READY_FOR_NEW_USER+" "+com.LanreBex.wfsServerHolder.get().getVersionString());

		// Notify the server listener
		com.LanreBex.wfsServerListenerHolder.get().newSession(this);
	}

	/**
	 * Read command lines from the client and queue them for execution
	 */
	public void run() {
		try {
			// kept across read timeouts, so a line that arrives slowly stays whole
			StringBuffer cmdBuffer = new StringBuffer();
			while(socket.isConnected() && (isStopping() == false)) {
				
				try {
					Boolean bEndOfLine = false;
					
					while (!bEndOfLine && (isStopping() == false)) {
						// -1 at end of stream calls shutdown, and any partial line without a line
						// feed is dropped.
						int intByteRead = in.read();
						
						if (intByteRead != -1) {
							char cThisChar = (char)intByteRead;
							
							// only the line feed ends a line, carriage returns are ignored
							if (cThisChar == '\r') {
								// skip it
							} else if ((cThisChar == '\n')) {
								// end of line, so exit the loop
								bEndOfLine = true;
							} else {
								// append to the command buffer
								cmdBuffer.append(cThisChar);
							}
						} else {
							// if the in.read() has returned -1, then the stream has been
							// closed, so we shutdown.
							shutdown();
						}
					}

					if (bEndOfLine) {
						// An empty line still produces a command, built from an empty string.
						wfsCommand command = wfsCommandFactory.newInstance(this, cmdBuffer.toString());
						// use the "syncronized" call to the queue
						inQueue.add(command);
						cmdBuffer = new StringBuffer();
					}
				} catch (SocketTimeoutException ex) {
					// timeout just lets the loop re-check the stopping flag
				}
				
			}
		} catch (IOException ex) {
			// connection lost, fall through to close it
		} finally {
			if (socket.isConnected()) {
				try {
					socket.close();
				} catch (IOException ex) {
					// nothing more to do
				}
			}
		}
		
		// Set directly so the listener is notified only after the session is marked stopping.
		bStopping = true;
		
		// Notify the server listener
		com.LanreBex.wfsServerListenerHolder.get().sessionClosed(this);
	}

	/* 
	 * run() reads the commands, handleDwgQueueEntry runs them one at a time
	 * on the queue's thread.
	 * 
	 * (non-Javadoc)
	 * @see dwg.utils.dwgQueueHandler#handleDwgQueueEntry(java.lang.Object)
	 */
	public synchronized void handleDwgQueueEntry(Object entry) {
		// Synchronized, so commands run one at a time. lastCommand changes only after doCmd, so a
		// running command sees the previous one.
		wfsCommand command = (wfsCommand)entry;

		command.doCmd();
		
		// remember the last command that ran
		lastCommand = command;
	}

	/**
	 * Returns false on a write failure instead of throwing. Every line ends in CR LF.
	 */
	public boolean send(String line) {
		boolean bResult = true;

		try {
			out.write(line);
			out.write("\r\n");
			// push the buffered line out to the client
			out.flush();
		} catch (IOException ex) {
			bResult = false;
		}
		
		return bResult;
	}

	/**
	 * Tell this object to clean itself up, ie cause all the threads in here
	 * to finish.  Calling this will make it so that the session can be closed.
	 */
	public synchronized void shutdown() {
		bStopping = true;
	}

	public synchronized boolean isStopping() {
		return bStopping;
	}
	
	public void activity() {
	}
	
	public void chdir(String strDirName) {
		dirCurrent = relativeFile(strDirName);
	}

	public boolean mkdir(String strDirName) {
		boolean bReturn = true;
		File target = this.relativeFile(strDirName);
		// use mkdirs to make all intermediate directories as well
		if (target.mkdirs() == false) {
			bReturn = false;

			Logger log = Logger.getLogger("com.LanreBex");
			log.fine("mkdir() failed on "+target.getAbsolutePath());
		}
		return bReturn;
	}

	/**
	 * Take a path name and turn it into a File object kept inside the home
	 * directory.  Uses the current directory if it's not an absolute path
	 * passed in.
	 * 
	 * When attempting to move past the top directory, these are the things
	 * that can be moved to, processed in this order.
	 * 		\ - refers to top level directory.  never absolute path.
	 * 		\\ - same as \ above.
	 * 		.. - as above.
	 * 
	 * @param strDirName
	 * @return A "real" File object.
	 */
	public File relativeFile(String strDirName) {
		// Build up the pathname for later use.
		File fileReturn = null;
		File tmpDirCurrent = null;
		
		// strDirName must not be empty. A drive letter or a leading slash or backslash counts as
		// an absolute path.
		if ((strDirName.length() > 1 && strDirName.charAt(1) == ':') ||
			(strDirName.charAt(0) == '/') ||
			(strDirName.charAt(0) == '\\'))	{
			tmpDirCurrent = new File(strDirName);
		} else if (strDirName.equals("..")) {
			// ".." at the home directory stays at home.
			if (dirCurrent.getAbsolutePath().equals(dirHome.getAbsolutePath())) {
				tmpDirCurrent = dirCurrent;
			} else {
				tmpDirCurrent = new File(dirCurrent.getParent());
			}
		} else if ((strDirName.indexOf("../") >= 0) || (strDirName.indexOf("..\\") >= 0)) {
			// Any embedded "../" or "..\" goes straight to home rather than being resolved.
			tmpDirCurrent = dirHome;
		} else {
			tmpDirCurrent = new File(dirCurrent, strDirName);
		}
		
		// Anything outside the home directory is mapped to its last name
		// component inside the home directory.
		if (isInsideHome(tmpDirCurrent) == false) {
			// For example, with home /srv/ftp, "/etc/passwd" becomes /srv/ftp/passwd. If the
			// result still falls outside home, home itself is used.
			tmpDirCurrent = new File(dirHome, tmpDirCurrent.getName());
			if (isInsideHome(tmpDirCurrent) == false) {
				tmpDirCurrent = dirHome;
			}
		}
		
		fileReturn = tmpDirCurrent;
		
		return fileReturn;
	}

	private boolean isInsideHome(File file) {
		try {
			String strHome = dirHome.getCanonicalPath();
			String strPath = file.getCanonicalPath();
			// The trailing separator stops /srv/ftp2 from counting as inside /srv/ftp. Canonical
			// paths resolve links, and an error counts as outside.
			String strPrefix = strHome.endsWith(File.separator) ? strHome : strHome + File.separator;
			return strPath.equals(strHome) || strPath.startsWith(strPrefix);
		} catch (IOException ex) {
			return false;
		}
	}
	
	public File pwd() {
		File file = null;
		
		file = new File(dirCurrent, "");
		
		return file;
	}
	
	public wfsDataConnection getDataConnectionInstance() throws IOException {
		if (isPassive()) {
			// Uses whatever setPasvServer stored, which is null if nothing was stored.
			dataCon = getPasvServer();
		} else {
			dataCon = wfsDataConnectionFactory.newInstance(this);
		}
		return dataCon;
	}
	
	public wfsType setType(wfsType type) {
		wfsType oldType = transferType;
		
		transferType = type;
	
		return oldType;
	}
	
	public wfsType getType() {
		return transferType;
	}
	
	public wfsStructure setStructure(wfsStructure structure) {
		wfsStructure oldStructure = transferStructure;
		
		transferStructure = structure;
		
		return oldStructure;
	}
	
	public wfsStructure getStructure() {

		return transferStructure;
	}
	
	public wfsMode setMode(wfsMode mode) {
		wfsMode oldMode = transferMode;
		
		transferMode = mode;
		
		return oldMode;
	}
	
	public wfsMode getMode() {
		return transferMode;
	}
	
	public wfsPort setPort(wfsPort port) {
		wfsPort oldPort = transferPort;
		
		transferPort = port;
		
		return oldPort;
	}
	
	public wfsPort getPort() {
		return transferPort;
	}
	
	public wfsDataConnection setPasvServer(wfsDataConnection pasvServer) {
		wfsDataConnection oldPasvServer = this.pasvServer;
		this.pasvServer = pasvServer;
		return oldPasvServer;
	}
	
	public wfsDataConnection getPasvServer() {
		return pasvServer;
	}
	
	public boolean setPassive(boolean bState) {
		boolean bOldState = this.bPassive;
		this.bPassive = bState;
		return bOldState;
	}
	
	public boolean isPassive() {
		return bPassive;
	}
	
	public wfsCommand getLastCommand() {
		return lastCommand;
	}
	
	/**
	 * @param strUsername
	 * @param strPassword
	 * @return True if the login is good, else False
	 */
	public boolean checkLogin(String strUsername, String strPassword) {
		// Reads the config on every call, so new credentials apply to the next login.
		boolean bReturn = false;
		if (
				(wfsConfigHolder.get().getValue("USERNAME").equals(strUsername)) &&
				(wfsConfigHolder.get().getValue("PASSWORD").equals(strPassword))
			) {
			bReturn = true;
		}
		
		return bReturn;
	}

	// data transmission layer
	
	public void sendData(String strMessage) throws IOException {
		// dataCon is set by getDataConnectionInstance, which must run before any of these data
		// calls.
		dataCon.send(strMessage);
	}
	
	public String receiveStringData() throws IOException {
		return dataCon.receiveString();
	}

	public void sendData(dwgByteArray data) throws IOException {
		dataCon.send(data);
	}
	
	public dwgByteArray receiveByteArrayData () throws IOException {
		return dataCon.receiveByteArray();
	}
}
