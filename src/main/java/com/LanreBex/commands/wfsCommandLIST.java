package com.LanreBex.commands;

import com.LanreBex.data.wfsDataConnection;
import com.LanreBex.wfsClientConnectionHandler;

import dwg.utils.ftw.dwgFileListMatchesFilter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Encapsulates the FTP LIST command.
 */
public class wfsCommandLIST extends wfsCommand {
	
	/**
	 * Null means list the whole working directory; it is set only from the text after the five
	 * characters "LIST ".
	 */
	String pattern = null;

	/**
	 * Constructs the wfsCommandLIST object
	 * 
	 * @param ch The wfsClientConnectionHandler that received the command
	 * @param s The FTP command in text form that was received
	 */
	public wfsCommandLIST(wfsClientConnectionHandler ch, String s) {
		super(ch, s);
		// "LIST" or "LIST " leaves pattern null. For "LIST -la *.txt" the flags are stripped and
		// the pattern is "*.txt".
		if (s.length() > 5) {
			//	option flags such as -la are not part of the pattern
			pattern = s.substring(5).replaceFirst("^-\\S*\\s*", "");
		}
		// An argument that was only flags, such as "LIST -la", leaves an empty string; making it
		// null lists the whole directory instead of filtering on "".
		if ("".equals(pattern)) {
			pattern = null;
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
	 * Writes a directory listing to the data connection and sends
	 * appropriate messages to the command connection.
	 */
	@Override
    public void doCmd() {
		super.doCmd();
		// This preliminary reply goes out before the data connection is attempted, so a connection
		// failure follows it with a second reply.
		sendResponse(FILE_STATUS_OK, "Here comes the directory listing.");
		wfsDataConnection dc = null;
		try {
			Logger.getLogger("com.LanreBex").finest("LIST: trying to establish connection");
			dc = con.getDataConnectionInstance();
			Logger.getLogger("com.LanreBex").finest("LIST: data connection = " + dc);
			try {
				File[] files;
				if (pattern == null) {
					files = con.pwd().listFiles();
				} else {
					//	since filtering is done based on File objects,
					//		let's take care of the special case
					//		where the user is trying to do
					//		LIST <directoryname>, otherwise should
					//		be the same as the file pattern filter
					//		use in all other cases
					File dirtest = con.relativeFile(pattern);
					
					// A null from relativeFile or a path that is not a directory falls through to
					// the name filter over the working directory.
					if (dirtest != null && dirtest.isDirectory()) {
						files = dirtest.listFiles();
					} else {
						dwgFileListMatchesFilter fileFilter = new dwgFileListMatchesFilter(pattern);
						files = con.pwd().listFiles(fileFilter);
					}
				}
				// listFiles returns null when the directory cannot be read; throwing here sends
				// the same abort reply as a failed send.
				if (files == null) {
					throw new IOException("can't read the directory");
				}
				Logger.getLogger("com.LanreBex").finest("LIST: " + files.length + " files to send");
				for (int i=0; i<files.length; ++i) {
					//	we want an 'ls -l' type output
					String prot = calcPerms(files[i]);
					String date = calcDateString(files[i]);
					// Right-aligns the size in eight columns, e.g. 1234 becomes "    1234"; larger
					// sizes widen the column instead of being cut.
					String flen = String.format("%1$8d", Long.valueOf(files[i].length()));
					
					// Link count, owner and group are fixed text, and each line ends in CRLF.
					dc.send(prot + "   1 ftp ftp " + flen + " " + date + " " + files[i].getName() + "\r\n");
				}
				//	finally, let's cleanup by closing the data connection
				try {
					Logger.getLogger("com.LanreBex").finest("LIST: send complete... closing data connection");
					dc.close();
					sendResponse(CLOSING_DATA_CONNECTION, "Directory Send OK.");
				} catch (IOException ioe) {
					sendResponse(REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "IO Error closing down data connection: " + ioe);
				}
			} catch (IOException ioe) {
				//	close the data connection too, so the client sees the end of the data
				try {
					dc.close();
				} catch (IOException ignored) {
				}
				sendResponse(REQUESTED_ACTION_ABORTED_LOCAL_ERROR, "IO Error during send: " + ioe);
			}
		} catch (IOException ioe) {
			// Reached only when getDataConnectionInstance throws; everything after it is handled
			// by the inner catch.
			sendResponse(CANT_OPEN_DATA_CONNECTION, "Failed to create data connection to client.  Error was: " + ioe);
		}
	}

	/**
	 * Returns a string with the user permissions of the file passed in.
	 * Note: this does not mean true directory permissions, but rather
	 * what permissions the ftp user would have, not the owner of the files. 
	 * 
	 * @param	f	The File object to calculate the permissions for
	 * @return	The string with permissions (ex: "-rwxrwxrwx")
	 */
	private String calcPerms(File f) {
		// Builds a ten-character 'ls -l' mode string from what this process can do with the file,
		// not from the owner's real mode bits.
		StringBuffer s = new StringBuffer();
		
		//	indicate whether it's a file or directory
		if (f.isDirectory()) {
			s.append("d");
		} else {
			s.append("-");
		}
		
		//	user perms
		if (f.canRead()) {
			s.append("r");
		} else {
			s.append("-");
		}
		if (f.canWrite()) {
			s.append("w");
		} else {
			s.append("-");
		}
		// The execute bit is always shown as set, whatever the file is.
		s.append("x");
		
		//	group perms (just copy the user perms)
		s.append(s.substring(1,4));
		//	other perms (just copy the user perms)
		s.append(s.substring(1,4));
		
		// Group and other repeat the user part, e.g. a readable file that cannot be written gives
		// "-r-xr-xr-x".
		return s.toString();
	}
	
	/**
	 * Returns a string representation of the file date
	 * 
	 * @param	f	The File object to calculate the date for
	 * @return	The string representation of the file date in the
	 * 	form "Jan 12 2004" or "Jan 12 12:30" where the latter is used
	 * 	for files modified within the last 6 months, otherwise the
	 * 	former format is used
	 */
	private String calcDateString(File f) {
		// New formatters are made on each call; SimpleDateFormat instances must not be shared
		// between threads without locking. Month names follow the default locale.
		SimpleDateFormat dfFull = new SimpleDateFormat("MMM d yyyy");
		SimpleDateFormat dfPartial = new SimpleDateFormat("MMM d HH:mm");
		SimpleDateFormat df = null;

		Calendar sixMonthsAgo = Calendar.getInstance();
		sixMonthsAgo.setTime(new Date());
		// For a call in August, files modified after the same day in February get the time form;
		// older ones get the year form.
		sixMonthsAgo.add(Calendar.MONTH, -6);
		
		Calendar fDate = Calendar.getInstance();
		fDate.setTime(new Date(f.lastModified()));
		
		// A timestamp later than now also gets the time form, since it is after the cutoff.
		if (sixMonthsAgo.before(fDate)) {
			//	file is in the last 6 months, doesn't require the year
			df = dfPartial;
		} else {
			//	file is older than 6 months, require the year
			df = dfFull;
		}
		// A missing file has a lastModified of 0, which prints as the 1970 epoch date in the year
		// form.
		return df.format(f.lastModified());			
	}
}
