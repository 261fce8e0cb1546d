package dwg.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
* OK, this starts off feeling like we're just reinventing the wheel, and maybe we are. However,
* when we try to open a 6035660782 byte file, we get an overflow iomemory error.  With bytearrayinputstreams, we
* would take the memory hit on a read of a buffer size, now we don't. But does this help? One data point,
* when we try and use to upload the aboce file to a database, we get a new statement allocation failure, so
* maybe this was pointless,
*/

public class dwgFileByteArrayIterator {

    /**
    * the file under our control
    */
    private File f=null;

    /**
    * we read the file with a data input stream
    */
    private DataInputStream ip=null;

    /**
    * how big are the freakin' byte arrays we want to return each time called
    */
    private int szBlk=-1;

    /**
    * are we done?
    */
    private boolean bFinished=true;


    /**
    * specify the desired file by handle and the block size to read. May or may not exist ...
    */
    public dwgFileByteArrayIterator(File file, int sz) throws FileNotFoundException{
        // sz must be positive; with 0 every nextRead returns an empty array and the end is never
        // reached.
        szBlk=sz;
        f=file;
        // The stream is opened here, so a missing file throws now; it stays open until nextRead
        // reaches the end or close() is called.
        ip = new DataInputStream(new FileInputStream(f));
        bFinished=false;
    } // end constructor

    /**
    * specify the desired file by handle. May or may not exist ...
    */
    public dwgFileByteArrayIterator(File file) throws FileNotFoundException{
        this(file, 4096);
    } // end constructor


    /**
    * return the length of the file held by this object.
    *
    * @return the length of the encapsulated file, zero if it doesn't exist
    */
    public long length() {
        return f.length();
    } // end length


    /**
    * tell us if the file defined by this object exists or not
    *
    * @return true if the encapsulated file exists, false otherwise
    */
    public boolean exists() {
        return f.exists();
    } // end exists



    /**
    * attempt the next read
    *
    * @return the byte array read or null
    */
    public byte[] nextRead() {

        byte bytesFromFile[] = new byte[szBlk];
        byte bytesToTrimmedArray[]=bytesFromFile;
        int cActuallyRead=0;

            if (! bFinished) {
                try {
                    cActuallyRead=ip.read(bytesFromFile,0,szBlk);
                    // Any short read is taken as the end. For a 10000-byte file and blocks of
                    // 4096, calls return 4096, 4096 and 1808 bytes, then null; for exactly 8192
                    // bytes the third call reads -1 and returns null.
                    if (cActuallyRead < szBlk) {
                        // we've read all the file
                        bFinished=true;
                        if (cActuallyRead <= 0) { 
                            // nothing was read, so we return null so the caller won't anticipate another read
                            bytesToTrimmedArray=null;
                        }
                        else {
                            // we read less than a full buffer, so trim off the unused end
                            bytesToTrimmedArray=new byte [cActuallyRead];
                            for (int i=0; i<cActuallyRead; i++) {
                                bytesToTrimmedArray[i] = bytesFromFile[i];
                            }
                        }
                    }
                    else {
                        // we were able to copy an entire buffer full, so send it back to the caller
                        bytesToTrimmedArray=bytesFromFile;
                    }
                }
                catch (IOException e) {
                    // the read failed, so don't attempt another read, and return no data
                    bFinished = true;
                    bytesToTrimmedArray=null;
                }
                if (bFinished) {
                    // if we just experienced the last read, close the file and be done
                    try {
                        // The stream is closed as soon as the end or an error is seen, so later
                        // calls return null without touching it.
                        ip.close();
                    }
                    catch (IOException e) { };
                }
            }
             else { 
                // we attempted and read past eof, so we better not read any more or we'll get an exception
                bytesToTrimmedArray=null;
             }
            
        
        return bytesToTrimmedArray;
    } // end nextRead

    /**
    * be done with the iterator
    *
    */
    public void close() {
            // Calling this more than once, or after nextRead has returned null, does nothing.
            if (! bFinished) {
                try {
                    ip.close();
                }
                catch (IOException e) { };
                bFinished=true;
            }
    } // end close

} // end class dwgFileByteArrayIterator
