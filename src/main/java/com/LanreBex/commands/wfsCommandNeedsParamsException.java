package com.LanreBex.commands;

/**
 * This exception is thrown when a subclass of wfsCommand needs parameters
 * that are not passed into the constructor.
 * 
 * @see wfsCommand
 */
public class wfsCommandNeedsParamsException extends Exception {

	private String command;
	private String syntax;
	private String causedBy;

	/**
	 * Construct the wfsCommandNeedsParamsException object
	 * 
	 * @param c The text command in string format that caused the exception
	 * @param cmd The command that needs parameters
	 * @param s The syntax that the command expects, i.e. "RNFR pathname"
	 */
	public wfsCommandNeedsParamsException(String c, String cmd, String s) {
		// The argument order is raw text, command name, syntax. Callers pass the whole received
		// line first, e.g. "PASS", "PASS", "PASS password".
		causedBy = c;
		command = cmd;
		syntax = s;
	}

	/**
	 * Returns the exception message
	 * 
	 * @return The string with the exception formatted in the form of
	 * "&lt;CMD&gt; command takes the following format: &lt;SYNTAX&gt; 
	 */
	@Override
    public String toString() {
		// No message is passed to Exception, so getMessage() returns null; this text is reachable
		// only through toString.
		return command + " command takes the following format: " + syntax;
	}
	
	/**
	 * Returns the text command in string format that caused the exception,
	 * i.e. "RNFR" when sent without a file name.
	 * 
	 * @see #getCommand()
	 * @see #getSyntax()
	 */
	public String getCausedBy() {
		return causedBy;
	}
	
	/**
	 * Returns the name of the command that needs parameters, i.e. "RNFR"
	 * 
	 * @see #getCausedBy()
	 * @see #getSyntax()
	 */
	public String getCommand() {
		return command;
	}
	
	/**
	 * Returns the syntax that the command expects
	 * 
	 * @see #getCausedBy()
	 * @see #getCommand()
	 */
	public String getSyntax() {
		return syntax;
	}
}
