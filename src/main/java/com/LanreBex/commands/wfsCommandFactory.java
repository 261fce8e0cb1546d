/*
 * Turns one raw request line into a command object by testing its upper-cased keyword against a
 * fixed list, first match wins. A constructor that finds its arguments missing throws
 * wfsCommandNeedsParamsException, which is caught here and replaced by a wfsCommandNeedsArgs; a
 * line matching nothing becomes a wfsCommandInvalid, so the caller always gets an object to run.
 */
package com.LanreBex.commands;

import com.LanreBex.wfsClientConnectionHandler;

/** Generates commands as parsed */
public class wfsCommandFactory {

	/** Hide the constructor */
	private wfsCommandFactory() {}
	
	/** Creates an instance of the appropriate wfsCommand subclass */
	public static wfsCommand newInstance(wfsClientConnectionHandler handler, String line) {
		
		// The first six keywords must match the whole line, so "PWD x" matches none of them and
		// falls through to wfsCommandInvalid; the rest only check the prefix, so "cwd docs"
		// upper-cases to "CWD DOCS", matches CWD, and "LISTX" would still match LIST.
		try {
			// Upper-casing is only used for matching; the original line is passed on, so arguments
			// such as file names keep their case.
			if		(line.toUpperCase().equals("NOOP"))             return new wfsCommandNOOP(handler, line);
			else if	(line.toUpperCase().equals("PWD"))              return new wfsCommandPWD(handler, line);
			else if	(line.toUpperCase().equals("XPWD"))             return new wfsCommandPWD(handler, line);
			else if	(line.toUpperCase().equals("CDUP"))             return new wfsCommandCDUP(handler, line);
			else if	(line.toUpperCase().equals("QUIT"))             return new wfsCommandQUIT(handler, line);
			else if	(line.toUpperCase().equals("PASV"))             return new wfsCommandPASV(handler, line);
			else if	(line.toUpperCase().startsWith("LIST"))         return new wfsCommandLIST(handler, line);
			else if	(line.toUpperCase().startsWith("NLST"))         return new wfsCommandNLST(handler, line);
			else if	(line.toUpperCase().startsWith("USER"))         return new wfsCommandUSER(handler, line);
			else if	(line.toUpperCase().startsWith("PASS"))         return new wfsCommandPASS(handler, line);
			else if (line.toUpperCase().startsWith("TYPE"))         return new wfsCommandTYPE(handler, line); 
	        else if (line.toUpperCase().startsWith("STRU"))         return new wfsCommandSTRU(handler, line); 
	        else if (line.toUpperCase().startsWith("MODE"))         return new wfsCommandMODE(handler, line); 
			else if	(line.toUpperCase().startsWith("PORT"))         return new wfsCommandPORT(handler, line);
			else if	(line.toUpperCase().startsWith("RETR"))         return new wfsCommandRETR(handler, line);
	        else if	(line.toUpperCase().startsWith("STOR"))         return new wfsCommandSTOR(handler, line);
	        else if	(line.toUpperCase().startsWith("APPE"))         return new wfsCommandAPPE(handler, line);
	        else if	(line.toUpperCase().startsWith("DELE"))         return new wfsCommandDELE(handler, line);
	        else if	(line.toUpperCase().startsWith("RNFR"))         return new wfsCommandRNFR(handler, line);
	        else if	(line.toUpperCase().startsWith("RNTO"))         return new wfsCommandRNTO(handler, line);
	        else if	(line.toUpperCase().startsWith("CWD"))          return new wfsCommandCWD(handler, line);
			else if	(line.toUpperCase().startsWith("MKD"))          return new wfsCommandMKD(handler, line);
			else if	(line.toUpperCase().startsWith("XMKD"))         return new wfsCommandXMKD(handler, line);
			else if	(line.toUpperCase().startsWith("RMD"))          return new wfsCommandRMD(handler, line);
			else											        return new wfsCommandInvalid(handler, line);
		}
		catch (wfsCommandNeedsParamsException e) {
			//create instead the special subclass for a command missing its arguments
			return new wfsCommandNeedsArgs(handler, e);
		}
	}
	
}
