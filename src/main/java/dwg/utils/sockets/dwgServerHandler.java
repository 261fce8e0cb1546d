/*
 * Runnable connection handler whose socket is set by a caller or by the handler itself.
 */
package dwg.utils.sockets;

import java.net.Socket;

public interface dwgServerHandler
extends Runnable {

	public void setSocket();
	public void setSocket(Socket socket);

}
