/*
 * Reports server events as console text: each session, file, status and error callback builds a
 * message and hands it to statusInfo, which prints it to standard output, so a subclass that
 * overrides statusInfo redirects all of them. The open-session count lives in cSessions and is
 * changed only under this object's lock. Overloads without a connection forward null, and the
 * connection argument is not used here. The version and address setters ignore their values, and
 * isSetupValid always reports true.
 */
package com.LanreBex;

import java.io.File;

public abstract class wfsAbstractServerListener implements
                                                wfsServerListener
{
    /**
     * Read and written only inside synchronized methods, so every access holds this object's lock.
     */
    private int cSessions;

    protected wfsAbstractServerListener() {
        cSessions = 0;
    }

    public synchronized int getSessionCount() {
        return cSessions;
    }

    private synchronized void incrementSessionCount() {
        cSessions++;
    }

    private synchronized void decrementSessionCount() {
        cSessions--;
    }

    public void newSession() {
        newSession(null);
    }

    /**
     * Synchronized so the increment and the reported count come from the same step; the nested
     * synchronized calls re-enter the lock already held. Going from 1 to 2 sessions prints "2
     * sessions now in progress", while a count of 1 gets the singular wording.
     */
    public synchronized void newSession(wfsClientConnectionHandler conn) {
        incrementSessionCount();

        if (cSessions == 1) {
            statusInfo("New Session Established, 1 session now in progress");
        }
        else {
            statusInfo("New Session Established, " + getSessionCount() +
                       " sessions now in progress");
        }
    }

    public void sessionClosed() {
        sessionClosed(null);
    }

    /**
     * After the decrement, a count of 1 prints "1 session remaining", and 0 prints "0 sessions
     * remaining".
     */
    public synchronized void sessionClosed(wfsClientConnectionHandler conn) {
        decrementSessionCount();

        if (cSessions == 1) {
            statusInfo("Session Closed, 1 session remaining");
        }
        else {
            statusInfo("Session Closed, " + getSessionCount() +
                       " sessions remaining");
        }
    }

    public void serverStatusFileUploaded(File filename) {
        serverStatusFileUploaded(null, filename);
    }

    public void serverStatusFileUploaded(wfsClientConnectionHandler conn,
                                         File filename) {
        // filename must be non-null; a relative path is resolved against the current working
        // directory.
        statusInfo("File uploaded (saved to this machine): " +
                   filename.getAbsolutePath());
    }

    public void serverStatusFileDownloaded(File filename) {
        serverStatusFileDownloaded(null, filename);
    }

    public void serverStatusFileDownloaded(wfsClientConnectionHandler conn,
                                           File filename) {
        statusInfo("File download: " + filename.getAbsolutePath());
    }

    public void serverStatusListening() {
        statusInfo("Waiting for clients to connect");
    }

    public void serverStatusErrorRestartRequired() {
        statusInfo("Error - Exit and restart LanreBex");
    }

    /**
     * The message spans two lines, with the exception's class name and message on the second.
     */
    public void serverStatusError(String msg, Exception e) {
        statusInfo("Error: " + msg + "\n " + e.toString());
    }

    public void serverStatusError(String msg) {
        statusInfo("Error: " + msg);
    }

    public void error(String msg, Exception e) {
        statusInfo("Error: " + msg + "\n " + e.toString());
    }

    public void error(String msg) {
        statusInfo("Error: " + msg);
    }

    /**
     * Every message in this class reaches output through this method.
     */
    public void statusInfo(String msg) {
        System.out.println(msg);
    }

    public void setServerVersion(String version) {
    }

    public void setLanIpAddress(String lanIpAddress) {
    }

    public void setWanIpAddress(String wanIpAddress) {
    }

    public boolean isSetupValid() {
        return true;
    }
}
