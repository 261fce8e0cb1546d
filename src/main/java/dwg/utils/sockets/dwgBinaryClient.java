/*
 * Holds one TCP client connection and moves raw bytes over it in dwgByteArray buffers. Each
 * constructor connects at once and wraps the socket's streams; the second binds to a chosen local
 * address and port first. send writes and flushes a buffer's valid bytes, and receive fills a new
 * buffer with a single read. close flushes and shuts the socket, after which isConnected and
 * toString report it closed.
 */
package dwg.utils.sockets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class dwgBinaryClient {

	private Socket socket = null;
	private boolean bClosed = true;
	private DataInputStream in = null;
	private DataOutputStream out = null;

	public dwgBinaryClient(String host, int socket) throws IOException {
		this.socket = new Socket(host,socket);
		this.out = new DataOutputStream( this.socket.getOutputStream() );
		this.in = new DataInputStream( this.socket.getInputStream() );
		this.bClosed = false;
	}	

	public dwgBinaryClient(String host, 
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
		this.out = new DataOutputStream( this.socket.getOutputStream() );
		this.in = new DataInputStream( this.socket.getInputStream() );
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

	public void send(dwgByteArray baBuffer) throws IOException {
		this.out.write(baBuffer.byteArray(),0,baBuffer.length());
		this.out.flush();
	}

	/**
	 * A single read blocks until something arrives, then returns between one byte and nMaxLen
	 * bytes. With nMaxLen 1024 and 100 bytes waiting, the length becomes 100; once the peer has
	 * closed its side, it becomes -1.
	 */
	public dwgByteArray receive(int nMaxLen) throws IOException {
		dwgByteArray baBuffer = new dwgByteArray(nMaxLen);
		baBuffer.setLength( this.in.read(baBuffer.byteArray(),0,nMaxLen) );
		return baBuffer;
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
