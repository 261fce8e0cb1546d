/*
 * File-chooser view that shows file names without a given extension. It matches the extension
 * exactly first and then ignoring case.
 */
package dwg.swingx;

import java.io.File;

import javax.swing.filechooser.FileView;

public class dwgExtHidingFileView extends FileView
{
    String ext = null;
    String extLower = null;

    public dwgExtHidingFileView(String strExt)
    {
        super();
        ext = strExt;
        extLower = ext.toLowerCase();
    }

    public String getName(File f)
    {
        String strName = f.getName();

        if (strName.endsWith(ext))
        {
            return strName.substring(0, strName.length() - ext.length());
        }
        // For extension ".dwg", both "plan.dwg" and "plan.DWG" display as "plan"; other names are
        // shown whole.
        if (strName.toLowerCase().endsWith(extLower))
        {
            return strName.substring(0, strName.length() - ext.length());
        }

        return strName;
    }
}
