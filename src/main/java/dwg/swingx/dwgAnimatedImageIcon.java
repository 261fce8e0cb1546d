package dwg.swingx;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Shows each image in turn on the label, switching every millis milliseconds, and wraps back to
 * the first.
 */
public class dwgAnimatedImageIcon
{
    private ImageIcon[] imgs;
    private JLabel lbl;
    private long millis;
    private int iImg;
    private int iMax;
    private Timer rTimer;

    public dwgAnimatedImageIcon(ImageIcon[] imgs, JLabel lbl, long millis)
    {
        super();

        if (imgs == null)
        {
            throw new NullPointerException("Array of images can't be null");
        }

        if (lbl == null)
        {
            throw new NullPointerException("JLabel not created yet, still null");
        }

        // Timer.schedule rejects a period of zero or less, so this is checked up front.
        if (millis <= 0)
        {
            throw new IllegalStateException("number of milliseconds between animations can't be <= 0");
        }

        this.imgs = imgs;
        this.lbl = lbl;
        this.millis = millis;
        iImg = 0;
        iMax = imgs.length;

        // run the timer (we use the Timer inside "java.util", not "javax.swing"), as a daemon so it
        // doesn't keep the application running
        rTimer = new Timer(true);

        // schedule(TimerTask task, long delay, long period)
        // delay: how long from the start time it should be started
        // period: how long between independent executions (i.e. repeat of execution)
        rTimer.schedule(new rTask(), millis, millis);
    }

    /**
     * Synchronized so reading, advancing and wrapping the index happen as one step. With three
     * images it returns 0, 1, 2, 0, ...
     */
    public synchronized ImageIcon getNextIcon()
    {
        int iTmp = iImg;
        iImg++;
        if (iImg == this.iMax)
        {
            iImg = 0;
        }
        return imgs[iTmp];
    }

    private class ttask extends TimerTask
    {
        public void run()
        {
            // set the icon in our label (i.e. this.lbl)
            lbl.setIcon(getNextIcon());
        }
    }
    private class rTask extends TimerTask
    {
        /**
         * This runs on the timer thread, so the label is changed only through invokeLater.
         */
        public void run()
        {
            // set the icon in our label (i.e. this.lbl), on the event dispatch thread
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    lbl.setIcon(getNextIcon());
                }
            });
        }
    }
}
