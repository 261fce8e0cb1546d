/*
 * Paints a background image tiled across the panel. The image is loaded once through
 * dwgWrapperImage when the panel is constructed, and all painting is skipped if that load failed.
 */
package dwg.swingx;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class dwgBgImagePanel extends JPanel
{
    private Image imgBg;
    private boolean bImageLoadSuccess = false;

    public dwgBgImagePanel(String strImageFileName)
    {
        this(strImageFileName, null);
    }

    public dwgBgImagePanel(String strImageFileName, Class clRelMain)
    {
        super();
        dwgWrapperImage wi = new dwgWrapperImage(strImageFileName, clRelMain);
        imgBg = wi.getImage();
        bImageLoadSuccess = wi.getImageLoadSuccess();
    }

    public void paintComponent(Graphics g)
    {
        if (bImageLoadSuccess)
        {
            int w = getWidth();
            int h = getHeight();
            int wImg = imgBg.getWidth(this);
            int hImg = imgBg.getHeight(this);

            // Tiles start at the top-left and step by the image size. A 250 by 120 panel with a
            // 100 by 50 image draws at x 0, 100, 200 and y 0, 50, 100, nine tiles, with the right
            // and bottom ones cut off.
            for (int wx=0; wx < w; wx += wImg)
            {
                for (int hx=0; hx < h; hx += hImg)
                {
                    g.drawImage(imgBg, wx, hx, this);
                }
            }
        }
    }
}
