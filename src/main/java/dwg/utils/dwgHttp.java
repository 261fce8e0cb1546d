package dwg.utils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class dwgHttp {

private URL url;
/**
 * Defaults to false, so getUrl asks for no cache use.
 */
private boolean bUseCache;

static final int BUFFER_SIZE = 2048;

public dwgHttp() throws  MalformedURLException {
    url=null;
}
public dwgHttp(URL u) throws  MalformedURLException {
    url=u;
}
public dwgHttp(String strUrl) throws  MalformedURLException {
    url=new URL(strUrl);
}

/**
* use a GET on a restful API
* @return a string with the http result of a GET
* 
*/
public String getUrl() throws IOException, ProtocolException {

    char[] buf=new char[BUFFER_SIZE];
    
    // With the no-argument constructor url is null and this throws NullPointerException.
    HttpURLConnection con = (HttpURLConnection) url.openConnection();
    con.setDoInput(true);
    con.setDoOutput(true);
    con.setRequestMethod("GET");
    con.setRequestProperty("Content-Type", "text/plain");
            
    con.setUseCaches(bUseCache); // don't think this has any effect because client hasn't declared no cache attribute
            
    con.connect();

    // An HTTP error status makes getInputStream throw IOException; the body is decoded with the
    // platform default charset.
    InputStreamReader in = new InputStreamReader(con.getInputStream());
    
    int iReadSz;
    StringBuffer s=new StringBuffer();
    try {
      // Reads at most BUFFER_SIZE/4, i.e. 512, chars per call into the 2048-char buffer.
      while((iReadSz=in.read(buf,0,BUFFER_SIZE/4))>-1) {  
        s.append(buf,0,iReadSz);
      }
    } finally {
      in.close();
    }

    String strGetResult=null;

    strGetResult= new String(s);

    return strGetResult;
    
} // end getUrl

} // end class dwgHttp
