package com.LanreBex.commands;

import com.LanreBex.data.wfsDataConnection;
import com.LanreBex.data.wfsDataConnectionFactory;
import com.LanreBex.wfsClientConnectionHandler;

import java.io.IOException;

/**
 * Encapsulates the FTP PASV (go to passive) command.
 */
public class wfsCommandPASV extends wfsCommand {

	/**
	 * Construct the wfsCommandPASV object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandPASV(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return Simply returns "PASV"
	 */
	@Override
    public String toString() {
		return "PASV";
	}

	/**
	 * Sets passive mode, creates the passive data connection server and
	 * sends its address to the command connection.  On failure, an
	 * appropriate message is sent to the command connection.
	 */
	@Override
    public void doCmd() {
		super.doCmd();
		try {
			wfsDataConnection dcPassiveServer = null;
			// The passive flag is set before the server is created; if creation throws, the flag
			// stays true and no new server is stored.
			con.setPassive(true);
			dcPassiveServer = wfsDataConnectionFactory.newInstance(con);
			// Stored on the connection so a later transfer command can take its data connection
			// from it.
			con.setPasvServer(dcPassiveServer);
			
			int port = dcPassiveServer.getPort();
			
			//	the address the client reached us on, which it can reach again
			String host = con.getLocalAddress().getHostAddress();
			host = host.replace('.', ',');
			
			// The port is split into high and low bytes: 4080 is sent as 15,240, since 15*256+240
			// = 4080.
			sendResponse(ENTERING_PASSIVE_MODE, "Entering Passive mode (" + host + "," + port/256 + "," + port%256 + ").");
		} catch (IOException ioe) {
			//	return error
			sendResponse(CANT_OPEN_DATA_CONNECTION, "Can't prepare passive data connection for the FTP client.  Error was: " + ioe);
		}
	}

}
