package com.LanreBex.commands;

import com.LanreBex.modes.wfsMode;
import com.LanreBex.modes.wfsModeFactory;
import com.LanreBex.modes.wfsModeInvalid;
import com.LanreBex.modes.wfsModeUnsupported;
import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP MODE command.
 */
public class wfsCommandMODE extends wfsCommand {
	
	/**
	 * Set once in the constructor; the class of the factory's result decides which reply doCmd
	 * sends.
	 */
	private wfsMode currMode = null;

	/**
	 * Constructs the wfsCommandMODE object.
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandMODE(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
		// The whole command text, not just the argument, is handed to the factory.
		currMode = wfsModeFactory.newInstance(ch, s);
	}
	
	/**
	 * Returns the object in text form.
	 *
	 * @return Returns the wfsMode.toString() value
	 */
	@Override
	public String toString() {
		// Delegates to the mode, so the text may differ from the raw command received.
		return currMode.toString();
	}
	
	/**
	 * Sets the internal mode or sends an error message to the command
	 * connection.
	 *
	 * Sends an error message (code 501) to the command connection
	 * 	if the command is wfsModeInvalid.
	 *
	 * Sends an error message (code 504) to the command connection
	 * 	if the command is wfsModeUnsupported.
	 * 
	 * Otherwise, sets the internal mode and sends an acknowledgement message
	 * to the command connection.
	 * 
	 * @see wfsModeInvalid
	 * @see wfsModeUnsupported
	 * @see wfsClientConnectionHandler#setMode(wfsMode)
	 */
	@Override
	public void doCmd() {
		super.doCmd();
		// A mode that is an instance of both classes gets the unsupported reply, because that test
		// comes first. Only a mode that is neither gets stored on the connection.
		if (currMode instanceof wfsModeUnsupported) {
			//	send error saying mode command was not supported
			sendResponse(COMMAND_NOT_IMPLEMENTED_FOR_THAT_PARAMETER, "MODE " + currMode.getMode() + " NOT SUPPORTED");
		} else if (currMode instanceof wfsModeInvalid) {
			//	send error saying mode command had an error
			sendResponse(SYNTAX_ERROR_IN_ARGS, "MODE COMMAND FAILED");
		} else {
			//	set the internal mode and send ok message to the command line
			con.setMode(currMode);
			sendResponse(OK, "MODE set to " + currMode.getMode());
		}
	}

}
