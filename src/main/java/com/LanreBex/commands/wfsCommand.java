/*
 * Base for every client command: a subclass keeps the connection handler and the raw request line,
 * its doCmd first calls this doCmd to log the command and report activity on the connection, then
 * does its own work and replies through sendResponse as a code followed by text. The static
 * helpers send error replies straight to a handler without needing a command object.
 */
package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

import java.util.logging.Logger;

/** The base for all commands supported */
public abstract class wfsCommand {
	/** The string version of the command available for display */
	protected String str; 
	
	/** The connection to send replies back on */
	protected wfsClientConnectionHandler con;
	
	/** The response codes known */
	public static final int OK = 200;
	/**
	 * Reply codes grouped by first digit: 1xx preliminary, 2xx completed, 3xx waiting for more
	 * input, 4xx transient failure, 5xx permanent failure; each one is sent as the leading number
	 * of a reply line.
	 */
	public static final int SYNTAX_ERROR_IN_CMD = 500;
	public static final int SYNTAX_ERROR_IN_ARGS = 501;
	public static final int COMMAND_SUPERFLUOUS_AT_THIS_SITE = 202;
	public static final int COMMAND_NOT_IMPLEMENTED = 502;
	public static final int BAD_SEQUENCE_OF_COMMANDS = 503;
	public static final int COMMAND_NOT_IMPLEMENTED_FOR_THAT_PARAMETER = 504;
	public static final int RESTART_MARKER_REPLY = 110;
	public static final int TERMINAL_NOT_AVAILABLE = 119;
	public static final int SYSTEM_STATUS = 211;
	public static final int DIRECTORY_STATUS = 212;
	public static final int FILE_STATUS = 213;
	public static final int HELP_MESSAGE = 214;
	public static final int SCHEME_IS_PREFERRED = 215;
	public static final int SERVICE_READY_IN_X_MINUTES = 120;
	public static final int SERVICE_READY_FOR_NEW_USER = 220;
	public static final int SERVICE_CLOSING_TELNET_CONNECTION = 221;
	public static final int SERVICE_NOT_AVAILABLE = 421;
	public static final int DATA_CONNECTION_ALREADY_OPEN = 125;
	public static final int DATA_CONNECTION_OPEN = 225;
	public static final int CANT_OPEN_DATA_CONNECTION = 425;
	public static final int CLOSING_DATA_CONNECTION = 226;
	public static final int CONNECTION_CLOSED_TRANSFER_ABORTED = 426;
	public static final int ENTERING_PASSIVE_MODE = 227;
	public static final int USER_LOGGED_IN = 230;
	public static final int NOT_LOGGED_IN = 530;
	public static final int USERNAME_OK_NEED_PASSWORD = 331;
	public static final int NEED_ACCOUNT_FOR_LOGIN = 332;
	public static final int NEED_ACCOUNT_FOR_STORING_FILES = 532;
	public static final int FILE_STATUS_OK = 150;
	public static final int USER_NOT_LOCAL = 151;
	public static final int USER_UNKNOWN_WILL_FORWARD = 152;
	public static final int REQUESTED_FILE_ACTION_OK = 250;
	public static final int REQUESTED_FILE_ACTION_PENDING = 350;
	public static final int REQUESTED_FILE_ACTION_NOT_TAKEN_FILE_BUSY = 450;
	public static final int REQUESTED_ACTION_NOT_TAKEN_FILE_UNAVAILABLE = 550;
	public static final int REQUESTED_ACTION_ABORTED_LOCAL_ERROR = 451;
	public static final int REQUESTED_ACTION_NOT_TAKEN_DISK_SPACE = 452;
	public static final int REQUESTED_ACTION_ABORTED_PAGE_TYPE = 551;
	public static final int REQUESTED_FILE_ACTION_ABORTED_QUOTA = 552;
	public static final int REQUESTED_ACTION_NOT_TAKEN_BAD_FILENAME = 553;
	public static final int START_MAIL_INPUT = 354;
	public static final int PWD_ACTION_OK = 257;
	
	/** creates the object, subclasses take anything in their constructor, and require
	 * handler and original request str in the superclass constructor */
	public wfsCommand(wfsClientConnectionHandler handler, String str) {
		this.con = handler;
		// Raw request line as received; some subclasses return it unchanged from toString.
		this.str = str;
	}
	
	/** Returns the command in a printable format */
	abstract public String toString();
	
	/** Do the actual work of the command */
	public void doCmd() {
		// Each override shown calls super.doCmd() first, so every command is logged and reported
		// through con.activity() before its own work runs.
		Logger.getLogger("com.LanreBex").fine("COMMAND: "+ toString());
		con.activity();
	}

	/** Send a response back to the client with the given code and string */
	public void sendResponse(int code, String msg) {
		// For example, code 250 with message "DELE command successful" sends the line "250 DELE
		// command successful".
		String response = code + " " + msg;
		Logger.getLogger("com.LanreBex").finest(toString() + ":response:" + response);
		con.send(response);
	}

	/**
	 * Uses cmdNum itself as the reply code, so a caller passing 502 sends "502 COMMAND NOT
	 * IMPLEMENTED".
	 */
	public static void unsupported(wfsClientConnectionHandler handler, int cmdNum) {
		handler.send(cmdNum + " COMMAND NOT IMPLEMENTED");
	}

	/**
	 * Input "DELE" gives the reply "500 DELE: command requires parameter(s)."
	 */
	public static void cmdNeedsArgs(wfsClientConnectionHandler handler, String inputString) {
		handler.send(SYNTAX_ERROR_IN_CMD + " " + inputString + ": command requires parameter(s).");
	}
	
	/**
	 * Replies 500 with the token echoed, e.g. "500 XYZ not understood".
	 */
	public static void cmdNotUnderstood(wfsClientConnectionHandler handler, String tok) {
		handler.send(SYNTAX_ERROR_IN_CMD + " " + tok + " not understood");
	}
}
