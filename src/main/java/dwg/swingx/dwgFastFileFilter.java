/*
 * File-chooser filter that accepts every directory, so the user can browse. It also accepts any
 * file whose name ends with the given suffix, compared case-sensitively as a plain string with no
 * dot added.
 */
package dwg.swingx;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class dwgFastFileFilter extends FileFilter
{
    private String ext = null;
    private String desc = null;

    public dwgFastFileFilter(String strFileSuffix, String strDescription)
    {
        super();
        ext = strFileSuffix;
        desc = strDescription;
    }

    public boolean accept(File f)
    {
        boolean bRtnVal = false;

        // A null file is rejected.
        if (f != null)
        {
            if (f.isDirectory())
            {
                bRtnVal = true;
            }
            else
            {
                bRtnVal = f.getName().endsWith(ext);
            }
        }
        return bRtnVal;
    }

    public String getDescription()
    {
        return desc;
    }
}
