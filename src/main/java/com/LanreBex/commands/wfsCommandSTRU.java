package com.LanreBex.commands;

import com.LanreBex.structures.wfsStructure;
import com.LanreBex.structures.wfsStructureFactory;
import com.LanreBex.structures.wfsStructureInvalid;
import com.LanreBex.structures.wfsStructureUnsupported;
import com.LanreBex.wfsClientConnectionHandler;

/**
 * Encapsulates the FTP STRU command.
 */
public class wfsCommandSTRU extends wfsCommand {
	
	/**
	 * Set once in the constructor; the class of the factory's result decides which reply doCmd
	 * sends.
	 */
	private wfsStructure currStructure = null;

	/**
	 * Constructs the wfsCommandSTRU object.
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandSTRU(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
		// The whole command text, not just the argument, is handed to the factory.
		currStructure = wfsStructureFactory.newInstance(ch, s);
	}
	
	/**
	 * Returns the object in text form.
	 *
	 * @return Returns the wfsStructure.toString() value
	 */
	@Override
	public String toString() {
		// Delegates to the structure, so the text may differ from the raw command received.
		return currStructure.toString();
	}
	
	/**
	 * Sets the internal structure or sends an error message to the command
	 * connection.
	 *
	 * Sends an error message (code 501) to the command connection
	 * 	if the command is wfsStructureInvalid.
	 *
	 * Sends an error message (code 504) to the command connection
	 * 	if the command is wfsStructureUnsupported.
	 * 
	 * Otherwise, sets the internal structure and sends an acknowledgement message
	 * to the command connection.
	 * 
	 * @see wfsStructureInvalid
	 * @see wfsStructureUnsupported
	 * @see wfsClientConnectionHandler#setStructure(wfsStructure)
	 */
	@Override
	public void doCmd() {
		super.doCmd();
		// A structure that is an instance of both classes gets the unsupported reply, because that
		// test comes first. Only one that is neither gets stored on the connection.
		if (currStructure instanceof wfsStructureUnsupported) {
			//	send error saying structure command was not supported
			sendResponse(COMMAND_NOT_IMPLEMENTED_FOR_THAT_PARAMETER, "STRU " + currStructure.getStructure() + " NOT SUPPORTED");
		} else if (currStructure instanceof wfsStructureInvalid) {
			//	send error saying structure command had an error
			sendResponse(SYNTAX_ERROR_IN_ARGS, "STRU COMMAND FAILED");
		} else {
			//	set the internal structure and send ok message to the command line
			con.setStructure(currStructure);
			sendResponse(OK, "STRU set to " + currStructure.getStructure());
		}
	}

}
