package com.LanreBex;

/** The host and port of a client's data connection, as given by a PORT command */
public class wfsPort {
	/** Dotted address of the host */
	private String host;
	
	/** Port on that host */
	private int port;

	/** Creates the port from a host name or address and a port number */
	public wfsPort(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/** Creates the port from the PORT command's argument "h1,h2,h3,h4,p1,p2" */
	public wfsPort(String strPort) throws wfsInvalidPortFormatException {
		String[] parts = strPort.trim().split(",");
		if (parts.length != 6) throw new wfsInvalidPortFormatException(strPort);
		int[] values = new int[6];
		for (int i = 0; i < 6; i++) {
			try {
				values[i] = Integer.parseInt(parts[i].trim());
			}
			catch (NumberFormatException e) {
				throw new wfsInvalidPortFormatException(strPort);
			}
			if (values[i] < 0 || values[i] > 255) throw new wfsInvalidPortFormatException(strPort);
		}
		host = values[0] + "." + values[1] + "." + values[2] + "." + values[3];
		port = values[4] * 256 + values[5];
	}

	/** The host to connect to */
	public String getHost() {
		return host;
	}

	/** The port to connect to */
	public int getPort() {
		return port;
	}

	/** The port in the PORT command's format */
	public String toString() {
		return host.replace('.', ',') + "," + port / 256 + "," + port % 256;
	}
}
