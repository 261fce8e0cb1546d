/*
 * Implements the connection handler without any sockets, so that command code can run against it.
 * Sending and data transfer do nothing or return fixed values. Transfer settings are plain fields
 * whose setters return the previous value. Login succeeds only for passwords beginning with
 * "correct", and the last command is always a fresh USER command.
 */
package com.LanreBex;

import com.LanreBex.commands.wfsCommand;
import com.LanreBex.commands.wfsCommandNeedsParamsException;
import com.LanreBex.commands.wfsCommandUSER;
import com.LanreBex.data.wfsDataConnection;
import com.LanreBex.data.wfsDataConnectionFactory;
import com.LanreBex.modes.wfsMode;
import com.LanreBex.modes.wfsModeFactory;
import com.LanreBex.structures.wfsStructure;
import com.LanreBex.structures.wfsStructureFactory;
import com.LanreBex.types.wfsType;
import com.LanreBex.types.wfsTypeFactory;

import dwg.utils.dwgOS;
import dwg.utils.dwgQueueHandler;
import dwg.utils.sockets.dwgByteArray;
import dwg.utils.sockets.dwgServerHandlerTemplate;

import java.io.File;
import java.io.IOException;

/**
 * stub client handler without real connections; it only gives meaningful
 * answers for the case of logging in
 */
public class wfsClientConnectionHandlerStub
    extends dwgServerHandlerTemplate
    implements dwgQueueHandler,
               wfsClientConnectionHandler
{
    /**
     * Set only by shutdown and read by isStopping; both are synchronized, so the flag is seen
     * across threads, unlike the other fields.
     */
    private boolean bStopping = false;
    private boolean bPassive = false;
    /**
     * Each default comes from its factory, given this handler and the matching command keyword.
     */
    private wfsType transferType = wfsTypeFactory.newInstance(this, "TYPE");
    private wfsStructure transferStructure =
        wfsStructureFactory.newInstance(this, "STRU");
    private wfsMode transferMode = wfsModeFactory.newInstance(this, "MODE");
    /**
     * The default port is localhost 21 until setPort replaces it.
     */
    private wfsPort transferPort = new wfsPort("localhost", 21);
    /**
     * Stays null until setPasvServer is called, so in passive mode getDataConnectionInstance
     * returns null if no server was set.
     */
    private wfsDataConnection pasvServer = null;

    public void setSocket() {
    }

    public void run() {
    }

    public void handleDwgQueueEntry(Object aEntry) {
    }

    /**
     * Reports success without sending anything.
     */
    public boolean send(String response) {
        return true;
    }

    public synchronized void shutdown() {
        bStopping = true;
    }

    public synchronized boolean isStopping() {
        return bStopping;
    }

    public void activity() {
        ;
    }

    public void chdir(String newDir) {
    }

    public boolean mkdir(String dirname) {
        return false;
    }

    public File relativeFile(String file) {
        return new File(file);
    }

    /**
     * Returns the root of drive C on Windows; on any other system it returns the single-backslash
     * path shown.
     */
    public File pwd() {
        if (dwgOS.isWindows()) {
            return new File("c:\\");
        }
        else {
            return new File("\\");
        }
    }

    /**
     * The choice depends on the passive flag, so setPassive and setPasvServer must be called first
     * for the stored connection to be used. Otherwise the factory builds a new connection on every
     * call.
     */
    public wfsDataConnection getDataConnectionInstance() throws IOException {
        if (isPassive()) {
            return getPasvServer();
        }
        else {
            return wfsDataConnectionFactory.newInstance(this);
        }
    }

    /**
     * Like the other setters, it returns the value it replaces; the first call returns the default
     * built from "TYPE".
     */
    public wfsType setType(wfsType newType) {
        wfsType prev = transferType;
        transferType = newType;
        return prev;
    }

    public wfsType getType() {
        return transferType;
    }

    public wfsStructure setStructure(wfsStructure newStructure) {
        wfsStructure prev = transferStructure;
        transferStructure = newStructure;
        return prev;
    }

    public wfsStructure getStructure() {
        return transferStructure;
    }

    public wfsMode setMode(wfsMode newMode) {
        wfsMode prev = transferMode;
        transferMode = newMode;
        return prev;
    }

    public wfsMode getMode() {
        return transferMode;
    }

    public wfsPort setPort(wfsPort newPort) {
        wfsPort prev = transferPort;
        transferPort = newPort;
        return prev;
    }

    public wfsPort getPort() {
        return transferPort;
    }

    public wfsDataConnection setPasvServer(wfsDataConnection pasv) {
        wfsDataConnection prev = pasvServer;
        pasvServer = pasv;
        return prev;
    }

    public wfsDataConnection getPasvServer() {
        return pasvServer;
    }

    public boolean setPassive(boolean passive) {
        boolean prev = bPassive;
        bPassive = passive;
        return prev;
    }

    public boolean isPassive() {
        return bPassive;
    }

    /**
     * Builds a new USER command with the parameter "junituser" on each call. If construction
     * reports missing parameters, that is rethrown as IllegalStateException.
     */
    public wfsCommand getLastCommand() {
        try {
            return new wfsCommandUSER(this, "USER junituser");
        }
        catch (wfsCommandNeedsParamsException e) {
            throw new IllegalStateException("call to create USER comman OUT OF DATE");
        }
    }

    /**
     * A pass of "correct1" logs in and "wrong" does not; the user name is ignored, and a null pass
     * throws NullPointerException.
     */
    public boolean checkLogin(String user, String pass) {
        if (pass.startsWith("correct")) {
            return true;
        }

        return false;
    }

    /**
     * do nothing
     * @param data String
     * @throws IOException
     */
    public void sendData(String data) throws IOException {
    }

    /**
     * no data string, returns "stub has no data connection"
     * @return String
     * @throws IOException
     */
    public String receiveStringData() throws IOException {
        return "stub has no data connection";
    }

    public void sendData(dwgByteArray data) throws IOException {
    }

    public dwgByteArray receiveByteArrayData() throws IOException {
        // Writes the five bytes of "init." straight into the backing array, then sets the length
        // to 5 so a reader sees all of them.
        dwgByteArray rval = new dwgByteArray(5);
        byte[] arr = rval.byteArray();
        arr[0] = 'i';
        arr[1] = 'n';
        arr[2] = 'i';
        arr[3] = 't';
        arr[4] = '.';
        rval.setLength(5);

        return rval;
    }
}
