/*
 * Keeps a program-chosen size for a component together with a minimum size, and pushes that size
 * back onto the component on request. setSize clamps to the minimum, records the result and
 * applies it. saveSize records whatever size the component has now, and changeToSavedSize restores
 * the recorded size, touching the component only when it differs.
 */
package dwg.swingx;

import java.awt.Component;
import java.awt.Dimension;

public class dwgComponentSize
{
    private int widthMin;
    private int widthSetByProgram;
    private int heightMin;
    private int heightSetByProgram;
    private Component c;

    public dwgComponentSize(Component c, int width, int height)
    {
        // With this constructor the minimum equals the starting size, so setSize can never go
        // below it.
        this(c, width, height, width, height);
    }

    public dwgComponentSize(Component c, int width, int height, int widthMinimumResize, int heightMinimumResize)
    {
        super();
        this.widthMin = widthMinimumResize;
        this.heightMin = heightMinimumResize;
        this.widthSetByProgram = width;
        this.heightSetByProgram = height;
        this.c = c;
    }

    public void saveSize()
    {
        this.widthSetByProgram = c.getWidth();
        this.heightSetByProgram = c.getHeight();
    }

    /**
     * Deltas may be negative; the new minimum takes effect only on the next setSize call.
     */
    public void adjustMinimumSize(int deltaWidth, int deltaHeight)
    {
        widthMin += deltaWidth;
        heightMin += deltaHeight;
    }

    public void setSize(int width, int height)
    {
        // Rationalise the set width and height with the minimum width and height
        if (width < widthMin)
            width = widthMin;
        if (height < heightMin)
            height = heightMin;

        // Set the set by program width and height
        this.widthSetByProgram = width;
        this.heightSetByProgram = height;

        changeToSavedSize();
    }

    public void changeToSavedSize()
    {
        boolean bChanged = false;

        int wComp = c.getWidth();
        int hComp = c.getHeight();

        if (widthSetByProgram != wComp)
            bChanged = true;

        if (heightSetByProgram != hComp)
            bChanged = true;

        // Skipping the call when nothing differs avoids resizing the component to the size it
        // already has.
        if (bChanged)
        {
            c.setSize(new Dimension(widthSetByProgram, heightSetByProgram));
        }
    }

    public int getWidth()
    {
        return widthSetByProgram;
    }

    public int getHeight()
    {
        return heightSetByProgram;
    }

    public int getMinWidth()
    {
        return widthMin;
    }

    public int getMinHeight()
    {
        return heightMin;
    }
}
