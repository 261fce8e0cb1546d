package dwg.adverts;

import org.junit.Assert;
import org.junit.Test;

/**
* Tests for reading an advert out of the ad server's answer
*/
public class dwgAdvertTest {

    @Test
    public void advertWhoseSizeIsNotAPlainNumberKeepsTheDefaultSize() {
        dwgAdvert ad = new dwgAdvert("<A HREF=\"http://sponsor.example/\">\n<IMG SRC=\"file:/nonexistent.png\" WIDTH=\"100%\" HEIGHT=\"36\"></A>");
        Assert.assertEquals("http://sponsor.example/", ad.getUrl().toString());
        // WIDTH="100%" is not a plain number, so the test expects the width to stay at its default
        // of 100.
        Assert.assertEquals(100, ad.getImageWidth());
    }
}
