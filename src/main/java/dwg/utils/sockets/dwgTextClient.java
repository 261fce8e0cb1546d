/*
 * Holds one TCP client connection and exchanges text over it through a reader and writer using the
 * platform's default charset. Each constructor connects at once; the second binds to a chosen
 * local address and port first. send writes and flushes a whole string, and receive collects
 * whatever has already arrived. close flushes and shuts the socket, after which isConnected and
 * toString report it closed.
 */
package dwg.utils.sockets;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class dwgTextClient {

	private Socket socket = null;
	private boolean bClosed = true;
	private InputStreamReader in = null;
	private OutputStreamWriter out = null;

	public dwgTextClient(String host, int socket) throws IOException {
		this.socket = new Socket(host,socket);
		this.out = new OutputStreamWriter( this.socket.getOutputStream() );
		this.in = new InputStreamReader( this.socket.getInputStream() );
		this.bClosed = false;
	}

	public dwgTextClient(String host, 
			int remoteSocket, 
			InetAddress localAddress,
			int localSocket
			) throws IOException {
		// reuse the local port even while an earlier connection from it is in TIME_WAIT
		this.socket = new Socket();
		this.socket.setReuseAddress(true);
		try {
			this.socket.bind(new InetSocketAddress(localAddress, localSocket));
			this.socket.connect(new InetSocketAddress(host, remoteSocket));
		} catch (IOException e) {
			// If bind or connect fails, this frees the bound local port, since the caller never
			// receives an object it could close.
			this.socket.close();
			throw e;
		}
		this.out = new OutputStreamWriter( this.socket.getOutputStream() );
		this.in = new InputStreamReader( this.socket.getInputStream() );
		this.bClosed = false;
	}

	public boolean isConnected() {
		if (this.bClosed)
			return false;
		return this.socket.isConnected();
	}

	public void close() throws IOException {
		try {
			this.out.flush();
		} finally {
			this.bClosed = true;
			this.socket.close();
		}
	}

	public void send(String strMessage) throws IOException {
		this.out.write(strMessage,0,strMessage.length());
		this.out.flush();
	}

	/**
	 * Does not wait for data: it stops as soon as no more characters are ready. Right after a send
	 * it may return an empty string or only part of a reply, so callers poll again.
	 */
	public String receive() throws IOException {
		StringBuffer sb = new StringBuffer();
		while(this.in.ready()) {
			char letter = (char)this.in.read();
			sb.append(letter);
		}
		return sb.toString();
	}

	public String toString() {
		if (this.bClosed)
			return "CLOSED SOCKET";
		else
			return "LOCAL PORT:" +this.socket.getLocalPort()+" CONNECTED TO:" + 
				this.socket.getInetAddress() +" ON PORT:" + 
				this.socket.getPort();
	}
}
