package dwg.utils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.Hashtable;

/** Handles a small license scheme used in gui apps.
*/
public class dwgLicense {
    private boolean bValidRegistration = false;
    private boolean bExpiredRegistration = false;
    private Hashtable parms = new Hashtable(32);
    private String app = null;
    private String name = null;
    private String key = null;

    /** Instantiate/create a license object that can be used
        to lookup and check a license
        @param app is the name of the app being checked
        @param name is the name of thier registered username (can have spaces)
        @param key is the registered key (can have spaces)
    */
    public dwgLicense(String app, String name, String key) {
        this.app = app;
        // Spaces become '+' so they survive in the URL query. Other characters are sent as they
        // are. A null name or key throws NullPointerException.
        this.name = name.replace(" ", "+");
        this.key = key.replace(" ", "+");
    }

    /** Checks the license with the license server, this method handles all
        exceptions so it will not stop a program from starting if the
        Internet connection is out.
     */
    public boolean checkNoException() {
        // Any exception, including a network failure, is reported as not confirmed.
        boolean result = false;
        try {
            result = check();
        } catch (Exception e) {}
        return result;
    }

    /** Checks the license with the license server and collects the
        returned parameters.
        @return true if the registration was confirmed, for expired check
                isExpired()
        @throws MalformedURLException if there is a coding problem with the URL
        @throws ProtocolException if something goes wrong in HTTP processing
        @throws IOException if there is a problem with the network
    */
    public boolean check() throws MalformedURLException, ProtocolException, IOException {
        boolean valid = false;
        String url = "http://www.license-host.example/cgi-bin/dwgLicense.cgi?a="+app+
            "&u="+name+"&k="+key;
        String resultsDoc = new dwgHttp(url).getUrl();
        if (resultsDoc.indexOf("Registration Confirmed") > 0) {
            bValidRegistration = true;
            valid = true;
        }
        // The expired flag is independent of the confirmed flag. Neither flag is reset by a later
        // check.
        if (resultsDoc.indexOf("Registration Expired") > 0) {
            bExpiredRegistration = true;
        }

        // collect each <PARM>name</PARM> ... <VALUE>value</VALUE> pair
        int i=0;
        // i becomes -1, ending the loop, once no further <PARM> or <VALUE> is found.
        while (i >= 0) {
            String parmName = null;
            String parmValue = null;
            boolean bok = false;
            i = resultsDoc.indexOf("<PARM>", i);
            if (i >= 0) {
                int j = resultsDoc.indexOf("</PARM>", i);
                if (j >= 0) {
                    // 6 is the length of "<PARM>".
                    parmName = resultsDoc.substring(i+6, j);
                }
                i = resultsDoc.indexOf("<VALUE>", j);
                if (i >= 0) {
                    j = resultsDoc.indexOf("</VALUE>", i);
                    if (j >= 0) {
                        // 7 is the length of "<VALUE>".
                        parmValue = resultsDoc.substring(i+7, j);
                        bok = true;
                    }
                    // Scanning resumes from the end of this value. A missing "</VALUE>" makes j -1
                    // and ends the loop.
                    i = j;
                    if (bok) {
                        // A repeated parameter name overwrites the earlier value.
                        parms.put(parmName, parmValue);
                    }
                }
            }
        }
        return valid;
    }

    public boolean isValid() {
        return bValidRegistration;
    }

    public boolean isExpired() {
        return bExpiredRegistration;
    }

    /** Lookup a return parameter from the return document by name
        @param name is the return parameter name
        @return the return parameters value or an empty string if
        it can not  be found in the return document.
    */
    public String getParm(String name) {
        // A parameter that is not present gives "", never null.
        String value = (String) parms.get(name);
        if (value == null) {
            value = "";
        }
        return value;
    }

}
