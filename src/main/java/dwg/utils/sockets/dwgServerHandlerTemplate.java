package dwg.utils.sockets;

import java.net.InetAddress;
import java.net.Socket;

public class dwgServerHandlerTemplate
implements dwgServerHandler {

    protected Socket socket = null;

	/**
	 * Subclasses using this constructor must override setSocket(), or construction throws.
	 */
	public dwgServerHandlerTemplate() {
		this.setSocket();
	}

	public dwgServerHandlerTemplate(Socket socket) {
		this.socket = socket;
	}

	public void setSocket() {
		//  this will throw an exception by default; subclasses using the
		//  no-argument constructor must override it to configure the socket
		throw new UnsupportedOperationException("If using the constructor with no parameters, you must implement a setSocket() method that supposedly will configure this object's socket");
	}
	
	/**
	 * The socket can be set only once.
	 */
	public void setSocket(Socket socket) {
		if (this.socket == null)
			this.socket = socket;
		else throw new IllegalStateException("Socket already set");
	}
	
	/** the address of this machine that the connection came in on */
	public InetAddress getLocalAddress() {
		return socket.getLocalAddress();
	}

	/**
	 * Subclasses call super.run() first so they fail fast when no socket was supplied.
	 */
	public void run() {
		if (this.socket == null)
			throw new IllegalStateException("Handler Constructor needs to take a Socket as a parameter and specifically call the abstract classes equivalent constructor");
	}
}
