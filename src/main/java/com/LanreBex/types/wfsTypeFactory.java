package com.LanreBex.types;

import com.LanreBex.wfsClientConnectionHandler;

public class wfsTypeFactory {
	
	private wfsTypeFactory() {
		// private constructor
	}
	
	/**
	 * Case-insensitive exact match, so extra spaces give invalid. A null command throws
	 * NullPointerException.
	 */
	public static wfsType newInstance(wfsClientConnectionHandler con, String command) {
		
		// default type is ascii non-print
		if(command.toUpperCase().equals("TYPE")) {
			return new wfsTypeAsciiNonPrint(con, command);
		}
		
		// default type is ascii non-print
		if(command.toUpperCase().equals("TYPE ")) {
			return new wfsTypeAsciiNonPrint(con, command);
		}

		// ascii non print
		if(command.toUpperCase().equals("TYPE A N")) {
			return new wfsTypeAsciiNonPrint(con, command);
		}
		
		// TYPE A with no format, with or without one trailing space, means non-print.
		if(command.toUpperCase().equals("TYPE A")) {
			return new wfsTypeAsciiNonPrint(con, command);
		}
		
		if(command.toUpperCase().equals("TYPE A ")) {
			return new wfsTypeAsciiNonPrint(con, command);
		}

		// ascii telnet
		if(command.toUpperCase().equals("TYPE A T")) {
			return new wfsTypeAsciiTelnet(con, command);
		}
		
		// ascii carriage control
		if(command.toUpperCase().equals("TYPE A C")) {
			return new wfsTypeAsciiCarriageControl(con, command);
		}

		// ebcdic non print
		if(command.toUpperCase().equals("TYPE E N")) {
			return new wfsTypeEbcdicNonPrint(con, command);
		}

		// default ebcdic type is non-print
		if(command.toUpperCase().equals("TYPE E")) {
			return new wfsTypeEbcdicNonPrint(con, command);
		}

		// default ebcdic type is non-print
		if(command.toUpperCase().equals("TYPE E ")) {
			return new wfsTypeEbcdicNonPrint(con, command);
		}

		// ebcdic telnet
		if(command.toUpperCase().equals("TYPE E T")) {
			return new wfsTypeEbcdicTelnet(con, command);
		}

		// ebcdic carriage control
		if(command.toUpperCase().equals("TYPE E C")) {
			return new wfsTypeEbcdicCarriageControl(con, command);
		}
		
		// image or binary
		if(command.toUpperCase().equals("TYPE I")) {
			return new wfsTypeBinary(con, command);
		}
		
		// local byte size
		if(command.toUpperCase().startsWith("TYPE L ")) {
			try {
				return new wfsTypeLocalByteSize(con, command);
			} catch (NumberFormatException e) {
				return new wfsTypeInvalid(con, command);
			}
		}
		
		// anything else is invalid
		return new wfsTypeInvalid(con, command);
	}
	
}
