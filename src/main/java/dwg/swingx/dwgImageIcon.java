/*
 * Image icon whose picture is loaded through dwgWrapperImage, optionally relative to a given
 * class. When loading yields no image the icon is left without one, and a null description is not
 * set.
 */
package dwg.swingx;

import javax.swing.ImageIcon;

public class dwgImageIcon extends ImageIcon
{
    public dwgImageIcon(String strImageFileName, String strDescription)
    {
        this(strImageFileName, strDescription, null);
    }

    public dwgImageIcon(String strImageFileName, String strDescription, Class clRelMain)
    {
        super();
        dwgWrapperImage wi = new dwgWrapperImage(strImageFileName, clRelMain);
        if (wi.getImage() != null)
        {
            setImage(wi.getImage());
        }
        if (strDescription != null)
        {
            setDescription(strDescription);
        }
    }
}
