package dwg.swingx;

import java.awt.image.RGBImageFilter;

public class dwgImageFilterDarker extends RGBImageFilter
{
    private int points = 20;

    public dwgImageFilterDarker()
    {
        super();
        // the filter's operation does not depend on the pixel's location
        canFilterIndexColorModel = true;
    }

    /**
     * points is subtracted from each of red, green and blue.
     */
    public dwgImageFilterDarker(int points)
    {
        this();
        this.points = points;
    }

    public int filterRGB(int x, int y, int rgb)
    {
        // split the pixel into its alpha, red, green and blue channels
        int a = (rgb & 0xff000000);
        // Alpha is kept unshifted, so it is ORed straight back. With the default 20, red 48, green
        // 16 and blue 240 become 28, 0 and 220.
        int r = (rgb & 0x00ff0000) >> 16;
        int g = (rgb & 0x0000ff00) >> 8;
        int b = (rgb & 0x000000ff);

        // darken each colour channel, clamping at zero; alpha is kept
        r = r - points;
        if (r < 0)
        {
            r = 0;
        }
        g = g - points;
        if (g < 0)
        {
            g = 0;
        }
        b = b - points;
        if (b < 0)
        {
            b = 0;
        }
        return a | (r << 16) | (g << 8) | b;
    }
}
