package com.LanreBex.commands;

import com.LanreBex.data.wfsDataConnection;
import com.LanreBex.wfsClientConnectionHandler;
import com.LanreBex.wfsLicense;
import com.LanreBex.wfsProgStatsHolder;
import com.LanreBex.wfsServerListenerHolder;

import java.io.File;
import java.io.IOException;

/**
 * Encapsulates the FTP RETR (Retrieve) command.
 */
public class wfsCommandRETR extends wfsCommand {
	
	/**
	 * Everything after "RETR ", spaces included.
	 */
	String filename = null;

	/**
	 * Constructs the wfsCommandRETR object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 * @throws wfsCommandNeedsParamsException Thrown if the command does not
	 * 	have the parameter it requires
	 */
	public wfsCommandRETR(wfsClientConnectionHandler ch, String s) throws wfsCommandNeedsParamsException {
		super(ch, s);
		if (s.length() > 5) {
			filename = s.substring(5);
		} else {
			throw new wfsCommandNeedsParamsException(s, "RETR", "RETR filename");
		}
	}
	
	/**
	 * Returns the FTP command in text form.
	 *
	 * @return "RETR &lt;filename&gt;" is returned
	 */
	@Override
	public String toString() {
		return "RETR " + filename;
	}

	/**
	 * Returns the file name that this command specified
	 *
	 * @return The file name that was sent in the command
	 */
	public String getFileName() {
		return filename;
	}

	/**
	 * Sends the passed file to the passed host and port.
	 * 
	 * Sends an acknowledgement message to the command connection.
	 * Sends an appropriate error message to the command connection.
	 * 
	 * @see wfsClientConnectionHandler#getDataConnectionInstance
	 */
	@Override
	public void doCmd() {
		super.doCmd();

		// The transfer limit applies only when the license check fails; with a valid license the
		// counter is never consulted.
		if ( wfsLicense.isValid() == false && wfsProgStatsHolder.get().hasReachedMax() ) {
			// The transfer is refused before any preliminary reply or data connection, and the
			// listener is told as well.
			sendResponse(451, "Unregistered version of LanreBex has already exceeded the file transfer limit, please contact the server administrator and have them register the product");
			wfsServerListenerHolder.get().error( "Unregistered version of LanreBex has already exceeded the file transfer limit, please register the product" );
		} else {
			//	tell the client that the transfer is about to start,
			//		before the data connection is created
			String type = con.getType().getVerboseType();
			sendResponse(FILE_STATUS_OK, "Opening " + type + " mode data connection for " + filename);
			wfsDataConnection dataChan = null;
			try {
				// Any failure here goes to the outermost catch, which sends the cannot-open reply
				// after the preliminary one.
				dataChan = con.getDataConnectionInstance();
				try {
					//	send the file
					File f = con.relativeFile(filename);
					dataChan.sendFile(f);
					//	finally, let's cleanup by closing the channels
					try {
						// The completion reply, listener notice and count increment follow only a
						// successful close; a close failure leaves the transfer uncounted.
						dataChan.close();
						sendResponse(CLOSING_DATA_CONNECTION, "Transfer complete.");
						wfsServerListenerHolder.get().serverStatusFileDownloaded(con, f);
						if (wfsLicense.isValid() == false) {
							// Counted only after a full send and close, and only when the license
							// check fails.
							wfsProgStatsHolder.get().increment();
						}
					} catch (IOException ioe) {
						sendResponse(REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "IO Error closing down data connection: " + ioe);
					}
				} catch (IOException ioe) {
					//	close the data connection too, so the client sees the end of the data
					try {
						// dataChan is non-null here, since the inner try starts only after it is
						// assigned.
						dataChan.close();
					} catch (IOException ignored) {
					}
					sendResponse(REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "IO Error during send: " + ioe);
				}
			} catch (IOException ioe) {
				sendResponse(CANT_OPEN_DATA_CONNECTION, "Failed to create data connection to client.  Error was: " + ioe);
			}
		}
	}

}
