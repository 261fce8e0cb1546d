/*
 * Describes and sends one advert request. Size, source name and optional extra data are set
 * through constructors or setters. send then builds a query URL from them, fetches it with dwgHttp
 * and hands the response text to dwgAdvert for parsing. send returns null rather than throwing
 * when no source is set or the fetch fails.
 */
package dwg.adverts;

import dwg.utils.dwgHttp;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;

public class dwgAdvertRequest
{
    /**
     * Defaults used when a constructor without a size is chosen.
     */
    private int width = 400;
    private int height = 200;
    private dwgAdvertRequestData requestData = null;
    private String strSource = null;

    public dwgAdvertRequest()
    {
        super();
    }

    public dwgAdvertRequest(int width, int height)
    {
        super();
        this.width = width;
        this.height = height;
    }

    public dwgAdvertRequest(int width, int height, String strSource)
    {
        super();
        this.width = width;
        this.height = height;
        this.strSource = strSource;
    }

    public dwgAdvertRequest(int width, int height, String strSource, dwgAdvertRequestData requestData)
    {
        super();
        this.width = width;
        this.height = height;
        this.strSource = strSource;
        this.requestData = requestData;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setSource(String strSource)
    {
        this.strSource = strSource;
    }

    public String getSource()
    {
        return strSource;
    }

    public void setRequestData(dwgAdvertRequestData requestData)
    {
        this.requestData = requestData;
    }

    public dwgAdvertRequestData getRequestData()
    {
        return this.requestData;
    }

    /**
     ** Send the advert server a multi-parameter request to get an advert
     **/

    public dwgAdvert send()
    {
        dwgAdvert ad = null;

        // A null or empty source means no request is sent and null is returned.
        if ( (strSource != null) &&
             (!strSource.equals("")) )
        {
            try
            {
                String strUrl = null;
                if (requestData == null)
                {
                    // Values are appended as they are, with no encoding: width 468, height 60 and
                    // source "main" give the query width=468&height=60&source=main.
                    strUrl = "http://adserver.example/cgi-bin/jadserver.cgi?" +
                             "width=" + width +
                             "&height=" + height +
                             "&source=" + strSource;
                }
                else
                {
                    strUrl = "http://adserver.example/cgi-bin/jadserver.cgi?" +
                             "width=" + width +
                             "&height=" + height +
                             "&source=" + strSource +
                             "&data=" + requestData.toString();
                }

                dwgHttp h = new dwgHttp(strUrl);
                String strResponse = h.getUrl();
                ad = new dwgAdvert(strResponse);
            }
            catch (MalformedURLException mue)
            {
                ad = null;
            }
            catch (ProtocolException pe)
            {
                ad = null;
            }
            catch (IOException ioe)
            {
                ad = null;
            }
        }

        return ad;
    }
}
