/*
 * Builds a wfsDefaultClientConnectionHandler for each accepted socket. It returns null when the
 * socket is null or the handler's constructor throws IOException, so the caller must handle a null
 * handler.
 */
package com.LanreBex;

import dwg.utils.sockets.dwgServerHandler;
import dwg.utils.sockets.dwgServerHandlerFactory;

import java.io.IOException;
import java.net.Socket;

public class wfsClientConnectionFactory extends dwgServerHandlerFactory
{
    public dwgServerHandler newInstance(Socket socket) {
        wfsDefaultClientConnectionHandler con = null;

        // create a new connection handler if the socket is valid
        if (socket != null) {
            try {
                con = new wfsDefaultClientConnectionHandler(socket);
            }
            catch (IOException e) {
                con = null;
            }
        }

        return con;
    }
}
