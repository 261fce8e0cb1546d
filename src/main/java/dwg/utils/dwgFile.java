package dwg.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/** 
* utilties to simplify acting on a file
*
*/
public class dwgFile {

    /**
    * the file under our control
    */
    private final File f;

    /**
    * create an empty object (don't CREATE an actual file on disk)
    */
    public dwgFile() {
        // With no file, every method below throws NullPointerException.
        f=null;
    } // end constructor

    /**
    * specify the desired file by name. May or may not exist ...
    */
    public dwgFile(String strName) {
        f=new File(strName);
    } // end constructor

    /**
    * specify the desired file by handle. May or may not exist ...
    */
    public dwgFile(File fNew) {
        f=fNew;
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
    * returned a file's extension
    *
    * @return the file extension without the leading '.' or "" if no '.' was found in the path
    */
    public String getFileExtension() {

        String strExtension="";
        // The last dot in the absolute path counts; a name ending in "." gives "".
        String strPath=f.getAbsolutePath();
        
        int iLastDot=strPath.lastIndexOf(".");
        if (iLastDot >= 0) {
            strExtension=strPath.substring(iLastDot+1);
        }

        return strExtension;

    } // end getFileExtension




    /**
    * overwrite the contents of the file pointed to by this filedef object
    * with the supplied string. We overwrite because this is a utility meant
    * for download-like writes and if you really wanted to append, you'd have to do
    * it yourself.
    *
    * @param strNew, overwrites the file with this new string
    * @return  a boolean indicating if the overwrite worked
    */
    public boolean overwrite(String strNew) {

        boolean bAllDone=true;

        // Encoded with the platform default charset.
        byte data[]=strNew.getBytes();
        FileOutputStream out=null;

        try {              

            // Opening truncates an existing file; a missing directory or unwritable path makes the
            // method return false.
            out=new FileOutputStream(f);

            try {
                out.write(data);
            }
            catch (IOException e) {bAllDone=false;}
            finally {
                try {
                    out.close();
                }
                catch (IOException e) {bAllDone=false;}
            }

        }
        catch (FileNotFoundException e) { bAllDone=false; }

        return bAllDone;
    } // end overwrite

    /**
    *
    * overwrite the contents of the file pointed to by this filedef object
    * with the supplied string. We overwrite because this is a utility meant
    * for download-like writes and if you really wanted to append, you'd have to do
    * it yourself.
    *
    * @param charNew, overwrites the file with this new char[]
    * @return  a boolean indicating if the overwrite worked
    */
    public boolean overwrite(char[] charNew) {

        boolean bAllDone=true;

        try {
            // FileWriter also uses the platform default charset and truncates the file first.
            FileWriter writer=new FileWriter(f);
            try {
                writer.write(charNew);
            }
            finally {
                writer.close();
            }
        }
        catch(IOException e) {
            bAllDone=false;
        }

        return bAllDone;
    } // end overwrite with char[]

       

    /**
    * read the contents of the external file into a string. Ug.
    *
    * @return A string containing the file's contents or null if the read failed. If the file is zero bytes in length, a read will succeed, but return null
    */
    public String readAsString() {
        StringBuffer stringBuffer=new StringBuffer();
        String strReturnVal=null;
        	
        char[] charTemp=new char[512];

        boolean bAllOK=true;
        boolean bEOF=false;
        int cCharRead=0;

        BufferedReader in=null;
        	
        try {
           in=new BufferedReader( new FileReader(f) );
            try {
                //
                // unlike Java's factoring, NOT reading into a
                // null-initialized string means we do NOT
                // get one back with a "null" at the front
                //
                while (! bEOF) {
                    // read returns -1 at end of file and never 0 for a length of 512, so the loop
                    // stops exactly at EOF.
                    cCharRead=in.read(charTemp,0,512);
                    if (cCharRead > 0) {
                        stringBuffer.append(charTemp,0, cCharRead);

                    } 
                    else {
                        bEOF=true;
                    }
                }
            }
            catch(IOException e) { 
                bAllOK=false;
            }
            finally {
                try {
                    in.close();
                }
                catch(IOException e) { bAllOK=false; }
            }
        }
        catch(FileNotFoundException e) {
            bAllOK=false;
        }

        // An empty file and a failed read both give null, so a caller cannot tell them apart.
        if (bAllOK && stringBuffer.length() > 0 ) {
            strReturnVal=stringBuffer.toString();
        }

        return strReturnVal;
    } // end readAsString


    /**
    *
    * reads the external file handed to the new dwgFile into a a char array
    *
    * @return a char array, blank size if read failed
    */
    public char[] readAsCharArray() {
            	
        long l = f.length();
        char[] charNew = new char[(int)l];
        int cRead=0;
      
        boolean bAllOK=true;
        
        FileReader in;
        
        try {
           in=new FileReader( f );
            try {
                // a read may stop short, and the file may hold fewer chars than bytes
                int c;
                while (cRead < l && (c = in.read(charNew, cRead, (int) l - cRead)) > 0) {
                    cRead += c;
                }
            }
            catch(IOException e) { 
                bAllOK=false;
            }
            finally {
                try {
                    in.close();
                }
                catch(IOException e) { bAllOK=false; }
            }
        }
        catch(FileNotFoundException e) { bAllOK=false; }

        // Trimmed to the chars actually read: a 10-byte file read as UTF-8, holding two 2-byte
        // characters and six 1-byte ones, gives 8 chars. A failure gives an empty array, the same
        // as an empty file.
        return bAllOK ? Arrays.copyOf(charNew, cRead) : new char[0];

    } // end readAsCharArray
    
    
    
    /**
    *
    * reads the external file handed to the new dwgFile into a a byte array
    *
    * @return a byte array, blank size if read failed
    */
    public byte[] readAsByteArray() {
            	
        long l = f.length();
        byte[] byteNew = new byte[(int)l];
      
        boolean bAllOK=true;
        
        DataInputStream in;
        
        try {
           in= new DataInputStream(new FileInputStream(f));
            try {
                // readFully throws EOFException if the file shrank after its length was taken, and
                // that counts as a failure.
                in.readFully(byteNew);
            }
            catch(IOException e) { 
                bAllOK=false;
            }
            finally {
                try {
                    in.close();
                }
                catch(IOException e) { bAllOK=false; }
            }
        }
        catch(FileNotFoundException e) { bAllOK=false; }

        // A failure and an empty file both return an empty array.
        return bAllOK ? byteNew : new byte[0];

    } // end readAsByteArray
    

} // end class dwgFile
