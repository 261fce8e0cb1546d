/*
 * Builds toggling image buttons and an animated image icon and checks three effects: a click swaps
 * the button's icon, image paths that do not resolve still let the constructor finish, and the
 * icon's animation starts exactly one new "Timer-" thread, which must be a daemon.
 */
package dwg.swingx.tests;

import com.LanreBex.wfsServer;

import dwg.swingx.dwgAnimatedImageIcon;
import dwg.swingx.dwgTogglingImageButton;

import java.awt.Insets;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Assert;
import org.junit.Test;

/**
* Tests for the toggling image button and the animated image icon
*/
public class dwgTogglingImageButtonTest {

    @Test
    public void everyButtonTogglesAndMissingImagesAreNoFault() {
        // A first button is made before the one that is clicked, so the toggle is checked on a
        // button that is not the first one built.
        new dwgTogglingImageButton("images/ok_button.gif", "ok", "images/browse_button.gif", "browse", wfsServer.class, new Insets(0, 0, 0, 0));
        dwgTogglingImageButton second = new dwgTogglingImageButton("images/ok_button.gif", "ok", "images/browse_button.gif", "browse", wfsServer.class, new Insets(0, 0, 0, 0));
        Icon before = second.getIcon();
        second.doClick();
        Assert.assertNotSame("the second button did not toggle", before, second.getIcon());

        // Neither image name is expected to resolve against wfsServer.class; the test passes if
        // this constructor throws nothing.
        new dwgTogglingImageButton("images/none.gif", "none", "images/none2.gif", "none2", wfsServer.class, new Insets(0, 0, 0, 0));
    }

    @Test
    public void animationTimerDoesNotKeepTheProgramRunning() {
        // Threads alive beforehand are recorded so only threads the icon starts are counted; a
        // non-daemon timer would keep the JVM from exiting.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        new dwgAnimatedImageIcon(new ImageIcon[] { new ImageIcon() }, new JLabel(), 1000);
        int timers = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Timer-")) {
                Assert.assertTrue(t.getName() + " is not a daemon", t.isDaemon());
                timers++;
            }
        }
        Assert.assertEquals(1, timers);
    }
}
