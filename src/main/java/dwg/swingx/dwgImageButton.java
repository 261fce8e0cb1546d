package dwg.swingx;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 ** Create an image button, the image resource of which is passed in as a string pathname
 **/

public class dwgImageButton extends JButton
{
    /**
     * iImg is a resource path and must not be null. The normal image must load, because the
     * darkened fallback is built from it.
     */
    public dwgImageButton(String iImg, String strImgDesc, Class clRelMain, Insets insets)
    {
        super();
        dwgImageIcon ii = new dwgImageIcon(iImg, strImgDesc, clRelMain);

        setIcon(ii);

        // attempt to set a pressed icon; look for the same image, but with the prefix 'pressed_'
        boolean bPressedIconSet = false;
        // Only paths starting with "images/" get the prefix: "images/ok.png" becomes
        // "images/pressed_ok.png". Any other path is loaded again unchanged.
        String strPressed = iImg.replaceFirst("^images/", "images/pressed_");
        if (strPressed != null)
        {
            dwgImageIcon iPressed = new dwgImageIcon(strPressed, "", clRelMain);
            // dwgImageIcon leaves the image null when loading fails, which triggers the fallback
            // below.
            if (iPressed.getImage() != null)
            {
                setPressedIcon(iPressed);
                bPressedIconSet = true;
            }
        }

        // if we didn't find a pressed icon, create one
        if (bPressedIconSet == false)
        {
            dwgImageFilterDarker filter = new dwgImageFilterDarker();
            // The pressed icon is a darkened copy of the normal image.
            Image imgNew = createImage(new FilteredImageSource(ii.getImage().getSource(), filter));
            setPressedIcon(new ImageIcon(imgNew));
        }

        // set aspects of button appearance
        setOpaque(false);
        // The alpha of 0 here, together with setOpaque(false) and setContentAreaFilled(false),
        // leaves only the image visible.
        setBackground(new Color(255,255,255,0));

        setBorderPainted(false);    // we are going to use the image instead of the default button
        setFocusPainted(false);

        setContentAreaFilled(false);

        setMargin(insets);
    }

    public dwgImageButton(String iImg, String strImgDesc, Class clRelMain)
    {
        this(iImg, strImgDesc, clRelMain, new Insets(1,1,1,1));
    }

    public dwgImageButton(String iImg)
    {
        this(iImg, "unset description", null, new Insets(1,1,1,1));
    }

    public dwgImageButton(String iImg, String strImgDesc)
    {
        this(iImg, strImgDesc, null, new Insets(1,1,1,1));
    }

    public dwgImageButton(String iImg, Insets insets)
    {
        this(iImg, "unset description", null, insets);
    }

    public dwgImageButton(String iImg, String strImgDesc, Insets insets)
    {
        this(iImg, strImgDesc, null, insets);
    }
}
