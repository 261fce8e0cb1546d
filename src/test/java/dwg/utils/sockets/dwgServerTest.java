/*
 * Starts a dwgServer on its own thread, shuts it down at once and checks that it reports stopping
 * and that its port can be bound again.
 */
package dwg.utils.sockets;

import com.LanreBex.wfsTestServer;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Assert;
import org.junit.Test;

/**
* Tests for the listening server
*/
public class dwgServerTest {

    @Test
    public void serverShutdownReleasesItsPort() throws Exception {
        int port = wfsTestServer.freePortPair();
        dwgServer listener = new dwgServer(new dwgServerHandlerFactory() {
            public dwgServerHandler newInstance(Socket socket) {
                return new dwgServerHandlerTemplate(socket);
            }
        }, port);
        Thread thread = new Thread(listener);
        thread.start();
        listener.shutdown();
        thread.join();
        Assert.assertTrue(listener.hasStopped());
        // Binding a new ServerSocket throws if the stopped server still holds the port.
        new ServerSocket(port).close();
    }
}
