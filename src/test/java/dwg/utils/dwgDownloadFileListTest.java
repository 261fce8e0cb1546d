/*
 * Writes a list page naming one file into a temporary directory and fetches it through a file:
 * URI. It checks that the listed file arrives in the target directory with its bytes intact and
 * that no open descriptor still points into the source directory.
 */
package dwg.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;

/**
* Tests for downloading the files a list page names
*/
public class dwgDownloadFileListTest {

    @Test
    public void downloadsEachListedFileAndLetsGoOfIt() throws Exception {
        // The path is made canonical because the /proc fd links name resolved paths, so a
        // symlinked temp directory would never match.
        File from = Files.createTempDirectory("from").toFile().getCanonicalFile();
        File to = Files.createTempDirectory("to").toFile();
        Files.write(new File(from, "list.html").toPath(), "<UL>\n<LI><A HREF=\"./a.bin\">a.bin</A>\n</UL>\n".getBytes());
        Files.write(new File(from, "a.bin").toPath(), "data".getBytes());

        new dwgDownloadFileList(new File(from, "list.html").toURI().toString(), to.getPath(), null);

        Assert.assertEquals("data", new String(Files.readAllBytes(new File(to, "a.bin").toPath())));
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                String target = Files.readSymbolicLink(fd.toPath()).toString();
                Assert.assertFalse(target + " is still open", target.startsWith(from.getPath()));
            }
            catch (IOException closedMeanwhile) {
            }
        }
    }
}
