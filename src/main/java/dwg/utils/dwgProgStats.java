package dwg.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Simple progam usage stats
*/
public class dwgProgStats {
    private int cCount = 0;
    /**
     * With the default of 99, hasReachedMax is true from 99 and isOverLimit is true from 100.
     */
    private int maxCount = 99;
    private String strFileName = null;
    private boolean bRegistered = false;
    private boolean bCountAfterRegistered = false;
    private boolean bCountSaved = true;

    /** Instantiate class and load count
    */
    public dwgProgStats(String strFileName) {
        String fs = System.getProperty("file.separator");
        // A name containing '/' is used as given. Any other name is placed in the temp directory.
        if (strFileName.indexOf("/") >= 0) {
            this.strFileName = strFileName;
        } else {
            this.strFileName = System.getProperty("java.io.tmpdir")+fs+strFileName;
        }

        try {
            // A missing or unreadable file leaves the count at 0.
            BufferedReader br = new BufferedReader(new FileReader(this.strFileName));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("<") && line.endsWith(">")) {
                    if (line.startsWith("<count>") && line.endsWith("</count>")) {
                        // 7 and 8 are the lengths of "<count>" and "</count>", so
                        // "<count>12</count>" gives 12. A non-numeric count throws
                        // NumberFormatException out of the constructor. A later count line wins.
                        cCount = Integer.parseInt(line.substring(7,line.length()-8));
                    }
                }
            }
            br.close();
        } catch (IOException e) {
        }
    }

    /** return the current use count
    @return the current usecount
    */
    public int getCount() {
        return cCount;
    }

    /** return true if last increment saved
    @return true if last increment saved
    */
    public boolean isCountSaved() {
        return bCountSaved;
    }

    /** is the usecount greater than that expected
    @return true if current count is more than that expected
    */
    public boolean isOverLimit() {
        if (cCount > maxCount) {
            return true;
        } else {
            return false;
        }
    }

    /** current count is equal or greater the max count.
    @return true if current uses is at or above max
    */
    public boolean hasReachedMax() {
        if (cCount >= maxCount) {
            return true;
        } else {
            return false;
        }
    }

    /** Set the max count to compare against usage for unregistered app
    @param max the count to allow unregistered user
    */
    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    /** increment and save the reuse count, ignoring any IO errors
    */
    public void incrementNoException() {
        try {
            increment();
        } catch (IOException e) {
            //swallow exception
        }
    }

    /** increment the reuse count and save it, any exceptions are
    forwarded to caller
    */
    public void increment() throws IOException {
        incrementNoSaveYet();
        saveCount();
    }

    /** maintain in memory only
    */
    public void incrementNoSaveYet() {
        // Marked unsaved first, so saveCount writes the new value.
        bCountSaved = false;
        cCount++;
    }

    /** saves the reuse count if it has not been saved yet, any exceptions are
    thrown to caller.
    */
    public void saveCount() throws IOException {
        if (!bCountSaved) {
            // Skips writing only when registered without bCountAfterRegistered.
            if (!bRegistered || (bRegistered && bCountAfterRegistered)) {
                // The whole file is rewritten with a single count line.
                PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(strFileName)));
                pw.println("<count>"+cCount+"</count>");
                pw.flush();
                pw.close();
                // Set only after a successful write. If opening the file throws, the count stays
                // unsaved and a later saveCount tries again.
                bCountSaved = true;
            }
        }
    }

}
