package com.LanreBex.commands;

import com.LanreBex.data.wfsDataConnection;
import com.LanreBex.wfsClientConnectionHandler;
import com.LanreBex.wfsLicense;
import com.LanreBex.wfsProgStatsHolder;
import com.LanreBex.wfsServerListenerHolder;

import java.io.File;
import java.io.IOException;

/** Append to the specified file command */
public class wfsCommandAPPE extends wfsCommand {

	String filename = null;

	public wfsCommandAPPE(wfsClientConnectionHandler handler, String line) throws wfsCommandNeedsParamsException {
		super(handler, line);
		// The first five characters are taken as "APPE" plus one separator, so "APPE a.txt" gives
		// "a.txt"; "APPE" or "APPE " throws, and the factory turns that into a needs-arguments
		// command.
		if (line.length() > 5)
			filename = line.substring(5);
		else
			throw new wfsCommandNeedsParamsException(line, "APPE", "APPE filename");
	}
	
	/* (non-Javadoc)
	 * @see com.LanreBex.commands.wfsCommand#toString()
	 */
	public String toString() {
		return str;
	}

	public String getFileName() {
		return filename;
	}

	/* (non-Javadoc)
	 * @see com.LanreBex.commands.wfsCommand#doCmd()
	 */
	public void doCmd() {
		super.doCmd();
		
		//check if okay to do another transfer based on the unregistered allocation
		if (!wfsLicense.isValid() && wfsProgStatsHolder.get().hasReachedMax()) {
			sendResponse(REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "Unregistered version of LanreBex has already exceeded the file transfer limit, please contact the server administrator and have them register the product");
			wfsServerListenerHolder.get().error("Unregistered version of LanreBex has already exceeded the file transfer limit, please register the product");
		}
		else {
			//let the client know the data connection is being opened, and in which mode
			sendResponse(FILE_STATUS_OK, "Opening " + con.getType().getVerboseType() + " mode data connection for " + filename);
			
			//receive the file data
			try {
				// Failure to get a data connection is reported as 425; nothing has been opened to
				// close.
				wfsDataConnection targetConnection = con.getDataConnectionInstance();
				
				//okay, let's handle the stream itself
				try {
					File file = con.relativeFile(filename);
					targetConnection.acceptFileAppend(file);
					
					//close the data connection and let the client know
					try {
						// The data connection is closed before 226 is sent, so "Transfer complete"
						// is only reported once the stream is shut.
						targetConnection.close();
						sendResponse(CLOSING_DATA_CONNECTION, "Transfer complete.");
						// Only a completed upload is reported and, when unregistered, counted
						// toward the cap.
						wfsServerListenerHolder.get().serverStatusFileUploaded(con,file);
						//if unregistered then monitor the file status
						if (!wfsLicense.isValid())
							wfsProgStatsHolder.get().increment();
					}
					catch (IOException e1) {
						sendResponse(REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "IO Error closing down data connection: " + e1);
					}
				}
				catch (IOException e) {
					//close the data connection too, so its socket is released
					try {
						// A close error is ignored so that the 451 reply still goes out.
						targetConnection.close();
					}
					catch (IOException ignored) {
					}
					sendResponse(REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "IO Error during send: " + e);
				}
			}
			catch (IOException e) {
		    	sendResponse(CANT_OPEN_DATA_CONNECTION, "Failed to create data connection to client.  Error was: " + e);
			}
		}
	}
}
