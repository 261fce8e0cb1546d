/*
 * Writes text holding characters that take more than one byte in the default charset and checks
 * that dwgFile's char array decodes to exactly the same string.
 */
package dwg.utils;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;

/**
* Tests for reading a file whole
*/
public class dwgFileTest {

    @Test
    public void readsAFileWithMultibyteCharactersWhole() throws Exception {
        File f = File.createTempFile("dwgFile", ".txt");
        byte[] bytes = "h\u00e9llo \u20ac".getBytes(Charset.defaultCharset());
        Files.write(f.toPath(), bytes);
        Assert.assertEquals(new String(bytes, Charset.defaultCharset()), new String(new dwgFile(f).readAsCharArray()));
        f.delete();
    }
}
