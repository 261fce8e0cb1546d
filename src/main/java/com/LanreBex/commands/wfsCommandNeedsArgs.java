package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates an FTP command that needs parameters.
 */
public class wfsCommandNeedsArgs extends wfsCommandInvalid {

	/**
	 * Kept so toString and doCmd can report the command name and its expected syntax.
	 */
	private wfsCommandNeedsParamsException exArgs;

	/**
	 * Construct the wfsCommandNeedsArgs object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param eArgs The wfsCommandNeedsParamsException thrown from the
	 * 	subclass of wfsCommand that is expecting parameters
	 */
	public wfsCommandNeedsArgs(wfsClientConnectionHandler ch, wfsCommandNeedsParamsException eArgs) {
		// The raw text that failed becomes this command's str, so inherited code sees the original
		// input line.
		super(ch, eArgs.getCausedBy());
		exArgs = eArgs;
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return "command <command> needs parameters.  Passed (<parameters>) but 
	 *  syntax is (<syntax>)" is returned
	 * @see wfsCommandNeedsParamsException#getCommand()
	 * @see wfsCommandNeedsParamsException#getCausedBy()
	 * @see wfsCommandNeedsParamsException#getSyntax()
	 */
	@Override
    public String toString() {
		return "command " + exArgs.getCommand() + " needs parameters.  Passed (" + exArgs.getCausedBy() + ") but syntax is (" + exArgs.getSyntax() + ")";
	}

	/**
	 * Outputs an error to the command connection indicating the command
	 * was passed in the wrong format.
	 * 
	 * @see wfsCommand#cmdNeedsArgs
	 */
	@Override
    public void doCmd() {
		// Unlike the other commands here, super.doCmd() is not called; only the needs-arguments
		// error is sent.
		cmdNeedsArgs(con, exArgs.getCommand());
	}

}
