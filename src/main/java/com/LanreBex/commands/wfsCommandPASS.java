package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP PASS command.
 */
public class wfsCommandPASS extends wfsCommand {

	/**
	 * Held exactly as sent, and included in toString output.
	 */
	String strPassword;

	/**
	 * Construct the wfsCommandPASS object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 * @throws wfsCommandNeedsParamsException If the command does not contain
	 * 	the parameters it requires to construct itself
	 */
	public wfsCommandPASS(wfsClientConnectionHandler ch, String s) throws wfsCommandNeedsParamsException {
		super(ch, s);
		// "PASS" or "PASS " throws, so a password-less PASS never reaches doCmd.
		if (s.length() > 5) {
			strPassword = s.substring(5);
		} else {
			throw new wfsCommandNeedsParamsException(s, "PASS", "PASS password");
		}
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return "PASS &lt;password&gt;" is returned
	 */
	@Override
    public String toString() {
		return "PASS " + strPassword;
	}

	/**
	 * Validates the username and password or sends an error to the command
	 * connection.
	 * 
	 * Error code 503 is sent if the last command was not USER.
	 * Error code 530 is sent if the user was not validated.
	 * Code 230 is sent if the user was validated.
	 * 
	 * @see wfsClientConnectionHandler#checkLogin
	 * @see wfsCommandUSER#getUserName
	 */
	@Override
    public void doCmd() {
		super.doCmd();
		// Only a USER command recorded as the connection's last command counts; any other command
		// in between gives the sequence error.
		wfsCommand prevCommand = con.getLastCommand();
		if (prevCommand != null && prevCommand instanceof wfsCommandUSER) {
			wfsCommandUSER userCommand = (wfsCommandUSER)prevCommand;
			String username = userCommand.getUserName();
			// Whether the login is kept on the connection is up to checkLogin; this method only
			// reports the result.
			boolean bValid = con.checkLogin(username, strPassword);
			if (bValid) {
				sendResponse(USER_LOGGED_IN, "User " + username + " logged in.");
			} else {
				sendResponse(NOT_LOGGED_IN, "User " + username + " not logged in.");
			}
		} else {
			sendResponse(BAD_SEQUENCE_OF_COMMANDS, "Login with USER first");
		}
	}

}
