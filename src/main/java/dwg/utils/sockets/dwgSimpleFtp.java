package dwg.utils.sockets;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/** 
 * simple ftp get / put apis using ftp:// URL connections. 
 */

public class dwgSimpleFtp {
	
	/** 
	 * sets the system properties ftpProxySet, ftpProxyHost and ftpProxyPort for ftp proxying. Does nothing if proxyHost is null. 
	 */
	public static void setProxy(String proxyHost, int proxyPort) {
		// These are JVM-wide system properties, so they apply to every later caller in the
		// process.
		if (proxyHost != null) {
			System.getProperties().put( "ftpProxySet", "true" );
			System.getProperties().put( "ftpProxyHost", proxyHost );
			System.getProperties().put( "ftpProxyPort", proxyPort+"");
		}
	}

	/** 
	 * "get" the "ftpFileName", and write it to the specified "localFile" 
	 * @param ftpServer name of server, best to not include "ftp://" cuz were prepending that 
	 * @param userName user name to log in as, null if using anonymous login
	 * @param password password to use, null if using anonymous login
	 * @param ftpFileName name of file to retrieve, explicit pathing expected
	 * @param localFile place to write to after ftp read
	 * @param txType either "i" for binary mode, or "a" for ascii mode
	 */
	public static Boolean get(String ftpServer, 
			String userName, 
			String password, 
			String ftpFileName, 
			File localFile,
			String txType
			) throws MalformedURLException, IOException {
		Boolean bRead = Boolean.valueOf(false);
		if (ftpServer == null) 
			throw new NullPointerException("ftpServer cannot be null");
		if (ftpFileName == null)
			throw new NullPointerException("targetFileName cannot be null");
		if (localFile == null)
			throw new NullPointerException("sourceFile cannot be null");
		if (txType == null)
			throw new NullPointerException("txType cannot be null");
		// Only "i" or "a", in lowercase, is accepted.
		if ((!txType.equals("i")) && (!txType.equals("a")))
			throw new IllegalStateException("txType MUST BE either \"i\" for binary mode, or \"a\" for ascii mode");
		StringBuffer ftpURL = new StringBuffer("ftp://");
		// Credentials are added only when both are given. Otherwise the URL has no user part.
		if ((userName != null) && (password != null)) {
			// encoded, so that characters such as @ : / stay part of the name and password
			ftpURL.append(URLEncoder.encode(userName, "UTF-8").replace("+", "%20"));
			ftpURL.append(':');
			ftpURL.append(URLEncoder.encode(password, "UTF-8").replace("+", "%20"));
			ftpURL.append('@');
		}
		ftpURL.append(ftpServer);
		ftpURL.append('/');
		// The file name is appended without encoding, unlike the credentials.
		ftpURL.append(ftpFileName);
		// The ";type=" suffix selects binary ("i") or ASCII ("a") transfer mode.
		ftpURL.append(";type=");
		ftpURL.append(txType);
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			URLConnection urlConnection = (new URL( ftpURL.toString() )).openConnection();
			bis = new  BufferedInputStream( urlConnection.getInputStream() );
			// The local file is opened only after the remote stream opens, so a failed connection
			// leaves it untouched.
			bos = new BufferedOutputStream( new FileOutputStream( localFile ) );
			int i;
			byte buf[] = new byte[4096];
			// read returns -1 at end of stream. Zero-length reads are skipped.
			while((i = bis.read(buf, 0, 4096)) >= 0) {
				if (i > 0)
					bos.write(buf, 0, i);
			}
			// closing writes out what is still buffered, so its failure is a failed get
			bos.close();
			// The method returns true or throws, never false.
			bRead = Boolean.valueOf(true);
		} finally {
			// Close errors here are swallowed so they don't replace an earlier exception. A second
			// close after success does nothing.
			if (bis != null) {
				try {
					bis.close();
				} catch(IOException ex) {}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch(IOException ex) {}
			}
		}
		return bRead;
	}

	/** 
	 * "put" the local "sourceFile" onto the server as "targetFile" 
	 * @param ftpServer name of server, best to not include "ftp://" cuz were prepending that 
	 * @param userName user name to log in as, null if using anonymous login
	 * @param password password to use, null if using anonymous login
	 * @param targetFile name of file to write on the server, explicit pathing expected
	 * @param sourceFile local file to upload
	 * @param txType either "i" for binary mode, or "a" for ascii mode
	 */
	public static Boolean put(String ftpServer, 
			String userName, 
			String password, 
			String targetFile, 
			File sourceFile,
			String txType
			) throws MalformedURLException, IOException {
		Boolean bWritten = Boolean.valueOf(false);
		if (ftpServer == null) 
			throw new NullPointerException("ftpServer cannot be null");
		if (targetFile == null)
			throw new NullPointerException("targetFileName cannot be null");
		if (sourceFile == null)
			throw new NullPointerException("sourceFile cannot be null");
		if (txType == null)
			throw new NullPointerException("txType cannot be null");
		if ((!txType.equals("i")) && (!txType.equals("a")))
			throw new IllegalStateException("txType MUST BE either \"i\" for binary mode, or \"a\" for ascii mode");
		StringBuffer ftpURL = new StringBuffer("ftp://");
		if ((userName != null) && (password != null)) {
			// encoded, so that characters such as @ : / stay part of the name and password
			ftpURL.append(URLEncoder.encode(userName, "UTF-8").replace("+", "%20"));
			ftpURL.append(':');
			ftpURL.append(URLEncoder.encode(password, "UTF-8").replace("+", "%20"));
			ftpURL.append('@');
		}
		ftpURL.append(ftpServer);
		ftpURL.append('/');
		ftpURL.append(targetFile);
		ftpURL.append(";type=");
		ftpURL.append(txType);
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			URLConnection urlConnection = (new URL( ftpURL.toString() )).openConnection();
			// The remote stream is opened before the source file, so a missing source file fails
			// after the connection is made.
			bos = new BufferedOutputStream( urlConnection.getOutputStream() );
			bis = new BufferedInputStream( new FileInputStream( sourceFile ) );
			int i;
			byte buf[] = new byte[4096];
			while((i = bis.read(buf, 0, 4096)) >= 0) {
				if (i > 0)
					bos.write(buf, 0, i);
			}
			// closing completes the transfer on the server, so its failure is a failed put
			bos.close();
			// Like get, this returns true or throws, never false.
			bWritten = Boolean.valueOf(true);
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch(IOException ex) {}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch(IOException ex) {}
			}
		}
		return bWritten;
	}
}
