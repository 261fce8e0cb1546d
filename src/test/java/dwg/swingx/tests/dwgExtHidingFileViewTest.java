/*
 * Checks that dwgExtHidingFileView.getName strips only the extension given to its constructor,
 * matching it in any letter case. Each test builds its own view.
 */
package dwg.swingx.tests;

import dwg.swingx.dwgExtHidingFileView;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

/**
* A set of tests for the dwgExtHidingFileView class
*/
public class dwgExtHidingFileViewTest {

    dwgExtHidingFileView view;
    String name;

    @Test
    public void cfg() {

        view = new dwgExtHidingFileView(".cfg");

        name = view.getName(new File("c:\\dir", "base.cfg"));
        Assert.assertEquals("*.cfg not removed", "base", name);
        // A bare name with no parent directory is stripped the same way, and mixed case such as
        // cFg still matches ".cfg".
        name = view.getName(new File("base2.cFg"));
        Assert.assertEquals("*.cfg not removed", "base2", name);
        name = view.getName(new File("c:\\dir", "base3.CFG"));
        Assert.assertEquals("*.cfg not removed", "base3", name);
        // A different extension must come back whole, so only the configured one is removed.
        name = view.getName(new File("c:\\dir", "base4.txt"));
        Assert.assertEquals("*.txt not left alone", "base4.txt", name);
    }
    @Test
    public void txt() {

        view = new dwgExtHidingFileView(".txt");

        name = view.getName(new File("c:\\dir", "base.txt"));
        Assert.assertEquals("*.txt not removed", "base", name);
        name = view.getName(new File("base2.tXT"));
        Assert.assertEquals("*.txt not removed", "base2", name);
        name = view.getName(new File("c:\\dir", "base3.TXT"));
        Assert.assertEquals("*.txt not removed", "base3", name);
        // Same checks as the cfg test, with the two extensions' roles swapped.
        name = view.getName(new File("c:\\dir", "base4.cfg"));
        Assert.assertEquals("*.cfg not left alone", "base4.cfg", name);
    }

} // end class dwgExtHidingFileViewTest
