/*
 * Makes one handler per accepted socket, and dwgServer runs each handler on a new thread.
 */
package dwg.utils.sockets;

import java.net.Socket;

public abstract class dwgServerHandlerFactory {

	public abstract dwgServerHandler newInstance(Socket socket);
	
}
