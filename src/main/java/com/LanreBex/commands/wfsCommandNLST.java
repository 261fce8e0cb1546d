package com.LanreBex.commands;

import com.LanreBex.data.wfsDataConnection;
import com.LanreBex.wfsClientConnectionHandler;

import dwg.utils.ftw.dwgFileListMatchesFilter;

import java.io.File;
import java.io.IOException;

/**
 * Encapsulates the FTP NLST command.
 */
public class wfsCommandNLST extends wfsCommand {
	
	/**
	 * Null means list the whole working directory.
	 */
	String pattern = null;

	/**
	 * Constructs the wfsCommandNLST object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandNLST(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
		// Unlike LIST, flags are not stripped, so "NLST -l" uses "-l" as the pattern or path.
		// "NLST" or "NLST " leaves pattern null.
		if ( s.length() > 5 ) {
			pattern = s.substring(5);
		}
	}

	/**
	 * Returns the FTP command in text form.
	 *
	 * @return Simply returns the string that was sent to the command
	 * 	connection from the FTP client
	 */
	@Override
    public String toString() {
		return str;
	}

	/**
	 * Writes a file listing to the data connection and sends
	 * appropriate messages to the command connection.
	 */
	@Override
    public void doCmd() {
		super.doCmd();
		// This reply goes out before the data connection is attempted.
		sendResponse( FILE_STATUS_OK, "Here comes the directory listing." );
        wfsDataConnection dc = null;
		try {
			dc = con.getDataConnectionInstance();
			try {
				File fileList[];
				if ( pattern == null ) {
					fileList = con.pwd().listFiles();
				} else {
					//	since filtering is done based on File objects,
					//		let's take care of the special case
					//		where the user is trying to do
					//		NLST <directoryname>, otherwise should
					//		be the same as the file pattern filter
					//		use in all other cases
					File dirtest = con.relativeFile( pattern );
					
					// Same fallback as LIST: a null or non-directory path is used as a name filter
					// over the working directory.
					if ( dirtest != null && dirtest.isDirectory() ) {
						fileList = dirtest.listFiles();
					} else {
						dwgFileListMatchesFilter fileFilter = new dwgFileListMatchesFilter( pattern );
						fileList = con.pwd().listFiles( fileFilter );
					}
				}
				// A null from listFiles means the directory could not be read; it is turned into
				// the abort reply.
				if ( fileList == null ) {
					throw new IOException( "can't read the directory" );
				}
				for ( int i=0; i<fileList.length; ++i ) {
					// Bare names only, one per CRLF-terminated line; directories carry no marker.
					dc.send( fileList[i].getName() + "\r\n" );
				}
				//	finally, let's cleanup by closing the data connection
				try {
					dc.close();
					sendResponse( CLOSING_DATA_CONNECTION, "File list Send OK.");
				} catch (IOException ioe) {
					sendResponse( REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "IO Error closing down data connection: " + ioe);
				}
			} catch (IOException ioe) {
				//	close the data connection too, so the client sees the end of the data
				try {
					dc.close();
				} catch (IOException ignored) {
				}
				sendResponse( REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "IO Error during send: " + ioe);
			}
		} catch (IOException ioe) {
			// Reached only when the data connection cannot be opened.
			sendResponse( CANT_OPEN_DATA_CONNECTION, "Failed to create data connection to client.  Error was: " + ioe);
		}
	}
}
