package dwg.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
* This class is given a url and attempts to download a files given in the page it
* returns.
*
*/
public class dwgDownloadFileList {

    dwgDownloadFileListListener listener=null;
    URL urlFrom=null;

    int cFatalErrors=0;
    int cErrors=0;
    int cWarnings=0;


    /**
    * fire off the process of downloading the files from the supplied URL to the supplied
    * local directory. The URL must return a page listing the files as HREF="..." links.
    * 
    * @param relativeURL the url of the page listing the files; relative links are resolved against it
    * @param destinationDirectory the local directory the files are written to
    * @param listener errors and status notifications are done through this class
    */
    public dwgDownloadFileList(final String relativeURL, final String destinationDirectory, final dwgDownloadFileListListener listener) {

        // All work happens in this constructor and nothing is thrown. Each failed stage clears
        // bAllOK so the later stages are skipped. Problems are counted and also passed to the
        // listener if one is set.
        boolean bAllOK=true;

        InputStream inputStream=null;
        ArrayList<String> arlChildURLs=null;

        this.listener=listener;

        /*
        * now build a URL from it 
        */
        try {
          urlFrom=new URL(relativeURL);
        }
        catch(MalformedURLException e) {
            dwgDebug.print("Failed to init list of files from " + relativeURL + ": "+e);
            bAllOK=false;
            cFatalErrors++;
            if (this.listener != null) {
                this.listener.dwgDownloadFileListFatalError("Failed to init list of files from " + relativeURL);
            }
        }

        if (bAllOK) {
            try {
                inputStream=(InputStream)urlFrom.getContent();
            }
            catch(IOException e) {
                dwgDebug.print("Failed to get list of files from " + relativeURL + ": "+e);
                bAllOK=false;
                cFatalErrors++;
                if (this.listener != null) {
                    this.listener.dwgDownloadFileListFatalError("Failed to get list of files from " + relativeURL);
                }

            }
        }



        if (bAllOK) {
            arlChildURLs=new ArrayList<String>();
            try {
            //
            // OK, so, expecing something in the form:
            //
            //<HTML><BODY>
            //
            //<UL>
            //
            //   <LI><A HREF="./c2.lst">c2.lst</A>
            //
            //</UL>
            //
            //</BODY></HTML>
            //
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                String line=null;
                while ((line = br.readLine()) != null) {
                    int iStartPos=-1;
                    int iEndPos=-1;

                    // Only the first upper-case HREF=" on each line is found; the 6 added next is
                    // the length of that marker. From <A HREF="./c2.lst"> this yields "./c2.lst".
                    iStartPos=line.indexOf("HREF=\"");
                    if (iStartPos >=0) {
                        iStartPos += 6;
                        iEndPos = line.indexOf("\"",iStartPos);
                        // An empty HREF="" or one with no closing quote on the same line is
                        // skipped.
                        if (iEndPos > iStartPos){
                            arlChildURLs.add( line.substring(iStartPos,iEndPos));
                        }
                    }
                }
                br.close();
            }
            catch(IOException e) {
                dwgDebug.print("Failed to read list of files from " + relativeURL + ": "+e);
                bAllOK=false;
                cFatalErrors++;
                if (this.listener != null) {
                    this.listener.dwgDownloadFileListFatalError("Failed to read list of files from " + relativeURL);
                }
            }
        }
         
        if (bAllOK) {
            String strSegment=null;
            InputStream inputStream2=null;
            FileOutputStream fos=null;
            // Each file is tried even after an earlier one failed; a file failure counts in
            // cErrors, not cFatalErrors.
            for(int i=0; i<arlChildURLs.size(); i++) {
                //
                // a url is a "from"
                //
                String strURL=arlChildURLs.get(i);
                dwgDebug.print("Attempting " + strURL);
                try {
                    // The local name is the part after the last "/": "./c2.lst" becomes "c2.lst",
                    // and a link ending in "/" gives "", which is rejected next.
                    strSegment=strURL.substring(strURL.lastIndexOf("/")+1);
                    // Rejecting names with a directory part, "." or ".." keeps every write
                    // directly inside destinationDirectory.
                    if (! isPlainFileName(strSegment)) {
                        throw new IOException("not a plain file name: " + strSegment);
                    }

                    // relative links are resolved against the list page
                    inputStream2=(InputStream)new URL(urlFrom, strURL).getContent();
                    dwgDebug.print("TO:"+destinationDirectory+System.getProperty("file.separator")+strSegment+":");
                    // An existing file of the same name is overwritten.
                    fos=new FileOutputStream(destinationDirectory+System.getProperty("file.separator")+strSegment);
        
                    int c=0;
                    // Copies one byte per call; neither stream is buffered.
                    while ( (c = inputStream2.read())  != -1) {
                        fos.write(c);
                    }
                    fos.close();
                    dwgDebug.print("written");

                }
                catch(MalformedURLException e) {
                    dwgDebug.print("Failed to init file " + strURL + ": "+e);
                    bAllOK=false;
                    cErrors++;
                    if (this.listener != null) {
                        this.listener.dwgDownloadFileListError("Failed to init file " + strURL);
                    }
                }
                catch(IOException e) {
                        dwgDebug.print("Failed to get file " + strURL + ": "+e);
                        bAllOK=false;
                        cErrors++;
                        if (this.listener != null) {
                            this.listener.dwgDownloadFileListError("Failed to get file " + strURL);
                        }
                }
                finally {
                    // release both ends, whether or not the copy worked
                    try {
                        // fos and inputStream2 are not reset between passes, so a pass that fails
                        // before opening its own streams closes the previous ones again, which has
                        // no effect.
                        if (fos != null) {
                            fos.close();
                        }
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                    }
                    catch(IOException e) {
                    }
                }
            }
        }
                   

    } // end constructor

    /**
    * tells whether the name is a single file name with no directory part
    *
    * @param strName the name to check
    * @return true if the name names a file directly inside a directory
    */
    private static boolean isPlainFileName(String strName) {
        // File.getName() keeps only the last path element, so "a/b" gives "b" and is refused.
        return strName.length() > 0
            && ! strName.equals(".")
            && ! strName.equals("..")
            && new File(strName).getName().equals(strName);
    }
        
        
    
} // end class dwgDownloadFileList
