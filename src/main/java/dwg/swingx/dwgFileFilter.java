/*
 * File-chooser filter that accepts directories and files whose extension is registered. Extensions
 * are stored lower-cased as keys of a table, so matching ignores case and registering one twice
 * changes nothing. The description defaults to a fixed placeholder until set.
 */
package dwg.swingx;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class dwgFileFilter extends FileFilter
{
    /**
     * Only the keys matter; each value is this filter.
     */
    private Hashtable filters = null;
    private String strFullDescription = "Full description of filter";

    public dwgFileFilter()
    {
        super();
        filters = new Hashtable();
    }

    public dwgFileFilter(String strSuffix)
    {
        this(strSuffix, null);
    }

    public dwgFileFilter(String strSuffix, String strFullDescription)
    {
        this();
        if (strSuffix != null)
        {
            // A null suffix is skipped here because addExtension lower-cases its argument and
            // would throw.
            addExtension(strSuffix);
        }
        if (strFullDescription != null)
        {
            setDescription(strFullDescription);
        }
    }

    public boolean accept(File f)
    {
        boolean bRtnVal = false;

        if (f != null)
        {
            if (f.isDirectory())
            {
                bRtnVal = true;
            }
            else
            {
                if ( (getExtension(f) != null) &&
                     (filters.get(getExtension(f)) != null) )
                {
                    bRtnVal = true;
                }
            }
        }
        return bRtnVal;
    }

    public String getExtension(File f)
    {
        String rtnVal = null;

        if (f != null)
        {
            String s = f.getName();
            // The extension is the text after the last dot, lower-cased: "Report.TXT" gives "txt",
            // while ".profile" (dot first) and "draft." (dot last) give null.
            int i = s.lastIndexOf('.');

            if ( (i > 0) &&
                 (i < s.length() - 1) )
            {
                rtnVal = s.substring(i + 1).toLowerCase();
            }
        }

        return rtnVal;
    }


    public void addExtension(String extension)
    {
        if (filters == null)
        {
            filters = new Hashtable(2);
        }
        filters.put(extension.toLowerCase(), this);
    }

    public String getDescription()
    {
        return strFullDescription;
    }

    public void setDescription(String strFullDescription)
    {
        this.strFullDescription = strFullDescription;
    }
}
