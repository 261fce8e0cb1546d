/*
 * Parses an advert server response into a clickable image advert. The response constructor runs
 * extractAdDataFromResponse, which pulls the link target, image address and size out of an
 * anchor-wrapped IMG tag and fills the fields that the getters and toString expose. Fields left
 * unset keep their defaults: a null image and link and a 100 by 100 size. Callers should therefore
 * check getImage and getUrl for null.
 */
package dwg.adverts;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

public class dwgAdvert
{
    private ImageIcon img = null;
    private URL url = null;
    private int widthImage = 100;
    private int heightImage = 100;

    public dwgAdvert()
    {
        super();
    }

    public dwgAdvert(String strResponse)
    {
        super();
        // The boolean result is dropped, so a response that does not match still yields an object
        // holding the defaults.
        extractAdDataFromResponse(strResponse);
    }

    public ImageIcon getImage()
    {
        return this.img;
    }

    public URL getUrl()
    {
        return this.url;
    }

    public int getImageWidth()
    {
        return this.widthImage;
    }

    public int getImageHeight()
    {
        return this.heightImage;
    }

    /**
     ** Get img, URL, width and height from requested advert
     **/

    public boolean extractAdDataFromResponse(String strResponse)
    {
        boolean bRtnVal = false;
        // The whole response must match: an A HREF tag, then only whitespace, then an IMG tag with
        // SRC, WIDTH and HEIGHT in that order, double-quoted and single-spaced. Case is ignored
        // and DOTALL lets the text span lines.
        String patternString = ".*?\\<A HREF=\"(.*?)\".*?\\>\\s*\\<IMG SRC=\"(.*?)\" WIDTH=\"(.*?)\" HEIGHT=\"(.*?)\".*";
        Pattern pattern = Pattern.compile(patternString,
                                          Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        Matcher matcher = pattern.matcher(strResponse);
        if (matcher.matches())
        {
            String strUrl = matcher.group(1);
            String strImage = matcher.group(2);
            String strImageWidth = matcher.group(3);
            String strImageHeight = matcher.group(4);

          try
          {
              if (strImage != null)
              {
                  // The ImageIcon constructor loads the image from this URL; a malformed address
                  // leaves img null.
                  URL imgUrl = new URL(strImage);
                  img = new ImageIcon(imgUrl, "Please support us by clicking on our sponsor");
              }
          }
          catch (MalformedURLException mue)
          {
              img = null;
          }
          try
          {
              if (strUrl != null)
              {
                  url = new URL(strUrl);
              }
          }
          catch (MalformedURLException mue)
          {
              url = null;
          }
          try
          {
              // For WIDTH="468" HEIGHT="60" the size becomes 468 by 60. If the width parses but
              // the height does not, the new width is kept and the height stays at its previous
              // value.
              widthImage = Integer.valueOf(strImageWidth);
              heightImage = Integer.valueOf(strImageHeight);
          }
          catch (NumberFormatException nfe)
          {
              // not a plain number of pixels, keep the default size
          }
          // True means only that the pattern matched, even if the image, link or size could not be
          // used.
          bRtnVal = true;
        }
        return bRtnVal;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        if (img == null)
        {
            sb.append("img is null, ");
        }
        else
        {
            sb.append("img is set, ");
        }
        if (url == null)
        {
            sb.append("url is null, ");
        }
        else
        {
            sb.append("url=" + url + ", ");
        }
        sb.append("width=" + widthImage + ", ");
        sb.append("height=" + heightImage);
        return sb.toString();
    }
}
