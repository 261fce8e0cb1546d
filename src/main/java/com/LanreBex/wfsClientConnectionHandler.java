package com.LanreBex;

import com.LanreBex.commands.wfsCommand;
import com.LanreBex.data.wfsDataConnection;
import com.LanreBex.modes.wfsMode;
import com.LanreBex.structures.wfsStructure;
import com.LanreBex.types.wfsType;

import dwg.utils.dwgQueueHandler;
import dwg.utils.sockets.dwgByteArray;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

/**
 * Connection handler interface
 */
public interface wfsClientConnectionHandler
    extends dwgQueueHandler
{
    ///////////////////////////////////////////////////////////////////////////
    //
    // General FTP server functions
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Send a response
     * @param response the response to send
     */
    public boolean send(String response);

    /**
     * Client handler is shutting down
     */
    public void shutdown();

    /**
     * are we shutting down?
     * @return boolean status
     */
    public boolean isStopping();

    /**
     * notes client activity
     */
    public void activity();

    /**
     * Data connection for the next transfer; opening it can fail with IOException.
     */
    public wfsDataConnection getDataConnectionInstance() throws IOException;

    /**
     * the address of this machine that the client connected to
     * @return the local address of the command connection
     */
    public InetAddress getLocalAddress();

    ///////////////////////////////////////////////////////////////////////////
    //
    // Commands functionality
    //
    ///////////////////////////////////////////////////////////////////////////

    public wfsType setType(wfsType newType);

    public wfsType getType();

    /**
     * Each set method here pairs with the get that follows it; setPassive and setPasvServer are
     * documented to return the value being replaced.
     */
    public wfsStructure setStructure(wfsStructure newStructure);

    public wfsStructure getStructure();

    public wfsMode setMode(wfsMode newMode);

    public wfsMode getMode();

    public wfsPort setPort(wfsPort newPort);

    public wfsPort getPort();

    /**
     * sets the passive data connection
     * @param pasv wfsDataConnection
     * @return the previous passive data connection
     */
    public wfsDataConnection setPasvServer(wfsDataConnection pasv);

    public wfsDataConnection getPasvServer();

    /**
     * sets passive mode
     * @param passive boolean
     * @return the previous value
     */
    public boolean setPassive(boolean passive);

    /**
     * Chooses which data connection the next transfer uses.
     */
    public boolean isPassive();

    /**
     * The most recent command received from the client.
     */
    public wfsCommand getLastCommand();

    /**
     * check a user login
     * @param user the username to login as
     * @param pass the password to verify
     * @return if the password is valid or not
     */
    public boolean checkLogin(String user, String pass);

    /**
     * change client working dir
     * @param dir the new dir
     */
    public void chdir(String dir);

    /**
     *
     * @param dir String
     * @return boolean success
     */
    public boolean mkdir(String dir);

    /**
     * return a real file for a path given by the client
     * @param file the client path to turn into a real file
     * @return the real file
     */
    public File relativeFile(String file);

    /**
     * return the current working directory
     * @return the current working directory
     */
    public File pwd();

    ///////////////////////////////////////////////////////////////////////////
    //
    // Data Connection Functionality
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * send data through the data socket
     * @param data the string data to send
     */
    public void sendData(String data) throws IOException;

    /**
     * receive string data through the data socket
     */
    public String receiveStringData() throws IOException;

    /**
     * send byte data through the data socket
     * @param data dwgByteArray
     */
    public void sendData(dwgByteArray data) throws IOException;

    /**
     * Receive byte data through the data socket; counterpart of sendData(dwgByteArray).
     */
    public dwgByteArray receiveByteArrayData() throws IOException;
}
