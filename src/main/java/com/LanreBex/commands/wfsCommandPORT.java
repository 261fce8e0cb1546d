package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;
import com.LanreBex.wfsInvalidPortFormatException;
import com.LanreBex.wfsPort;

/**
 * Encapsulates the FTP PORT command.
 */
public class wfsCommandPORT extends wfsCommand {

	/**
	 * Never null once construction succeeds, because both failure paths throw.
	 */
	wfsPort port = null;

	/**
	 * Construct the wfsCommandPORT object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 * @throws wfsCommandNeedsParamsException If the command does not contain
	 * 	the parameters it requires to construct itself
	 */
	public wfsCommandPORT(wfsClientConnectionHandler ch, String s) throws wfsCommandNeedsParamsException {
		super(ch, s);
		// "PORT" or "PORT " has no address and throws before parsing.
		if ( s.length() <= 5 ) {
			throw new wfsCommandNeedsParamsException(s, "PORT", "PORT h1,h2,h3,h4,p1,p2");
		}
		try {
			// A malformed address is reported as the same needs-parameters error, so the client
			// sees the expected syntax.
			port = new wfsPort( s.substring(5) );
		} catch (wfsInvalidPortFormatException ie) {
			throw new wfsCommandNeedsParamsException(s, "PORT", "PORT h1,h2,h3,h4,p1,p2");
		}
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return "PORT &lt;wfsPort&gt;", where wfsPort is the wfsPort object's
	 *	toString() method
	 */
	@Override
    public String toString() {
		// Text comes from wfsPort, not from the raw command line.
		return port.toString();
	}

	/**
	 * Returns the destination host for this port command.
	 *
	 * This is the host that was sent in the PORT command in comma separated
	 * format, i.e. for "PORT 192,168,1,123,10,10" this would return
	 * "192,168,1,123"
	 *
	 * @return The IP address of the host to connect for data transfers
	 */
	public String getHost() {
		return port.getHost();
	}

	/**
	 * Returns the port that the data connection will be established on
	 *
	 * For example, given "PORT 192,168,1,123,16,240" this would return "4080"
	 *
	 * @return The host port to bind to
	 */
	public int getPort() {
		return port.getPort();
	}
	
	/**
	 * Sets the internal port to what was sent by the FTP client
	 * and sends an acknowledgement message to the command connection.
	 * 
	 * @see wfsClientConnectionHandler#setPort
	 */
	@Override
    public void doCmd() {
		super.doCmd();
		// The address is stored and passive mode is cleared before the OK reply, so the next
		// transfer connects out to this address.
		con.setPort(this.port);
		con.setPassive(false);
		sendResponse(OK, "PORT command successful.");
	}

}
