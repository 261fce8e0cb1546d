/*
 * Chooses and builds the data connection for a client connection. Passive mode listens on a local
 * port it searches for, while active mode connects out to the client. In both modes type "I" gives
 * a binary connection and any other type gives a text one.
 */
package com.LanreBex.data;

import com.LanreBex.wfsClientConnectionHandler;

import java.io.IOException;
import java.util.logging.Logger;

public class wfsDataConnectionFactory
{
	private wfsDataConnectionFactory()
	{
	}

	public static wfsDataConnection newInstance(wfsClientConnectionHandler con) throws IOException
	{
		if (con.isPassive()) {
			int port = 5001;
			wfsDataConnection realCon = null;
			// try each port in the range 5001-7000 until one can be bound
			while (port <= 7000) {
				// A passive constructor throws IOException when it cannot bind its ServerSocket;
				// for example, port 5001 already in use moves the search on to 5002.
				try {
					if (con.getType().getType().equals("I")) {
						Logger.getLogger("com.LanreBex").fine("Passive binary attempt on port "+port);
						realCon = new wfsPassiveBinaryDataConnection(con, port);
					} else {
						Logger.getLogger("com.LanreBex").fine("Passive text attempt on port "+port);
						realCon = new wfsPassiveTextDataConnection(con, port);
					}
				} catch (IOException e) {
					realCon = null;
				}

				if (realCon != null)
					break;
				++port;
			}

			if (realCon != null)
				return realCon;
			else {
				// Reached only after all 2000 ports have failed.
				throw new IOException("Failed to find spare socket in range 5001-7000 for passive mode data connection.");
			}
		} else {
			if (con.getType().getType().equals("I")) {
				Logger.getLogger("com.LanreBex").fine("Non-Passive binary");
				return new wfsNonPassiveBinaryDataConnection(con);
			}
			else {
				Logger.getLogger("com.LanreBex").fine("Non-Passive text");
				return new wfsNonPassiveTextDataConnection(con);
			}
		}
	}
}
