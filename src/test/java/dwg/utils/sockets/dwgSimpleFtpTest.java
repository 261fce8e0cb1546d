/*
 * Runs dwgSimpleFtp put and get against a local test server that is made fresh before each test
 * and stopped after it, with the files kept in the server's directory. One test round-trips a file
 * using a password full of URL-reserved characters. The other expects an IOException when the
 * fetched file cannot be written.
 */
package dwg.utils.sockets;

import com.LanreBex.wfsConfigHolder;
import com.LanreBex.wfsTestServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
* Tests for the ftp:// get and put, against a real LanreBex server
*/
public class dwgSimpleFtpTest {

    private static final String PASSWORD = "p@ss:w/rd";

    private wfsTestServer server;

    @Before
    public void start() throws Exception {
        server = new wfsTestServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void putsAndGetsWithAPasswordHoldingUrlCharacters() throws Exception {
        // The server is given the same password the client sends; its @, : and / would split a URL
        // if left unescaped.
        wfsConfigHolder.get().setValue("PASSWORD", PASSWORD);
        File local = new File(server.dir, "local.txt");
        Files.write(local.toPath(), "sent".getBytes());
        Assert.assertTrue(dwgSimpleFtp.put(host(), "ftp", PASSWORD, "up.txt", local, "i"));
        Assert.assertEquals("sent", server.text("up.txt"));
        File back = new File(server.dir, "back.txt");
        Assert.assertTrue(dwgSimpleFtp.get(host(), "ftp", PASSWORD, "up.txt", back, "i"));
        Assert.assertEquals("sent", new String(Files.readAllBytes(back.toPath())));
    }

    @Test
    public void getWhoseFileCannotBeWrittenOutIsNotSuccess() throws Exception {
        server.file("a.txt", "a");
        try {
            // Every write to /dev/full fails, so the get cannot store the data.
            dwgSimpleFtp.get(host(), "ftp", "password", "a.txt", new File("/dev/full"), "i");
            Assert.fail("a get that could not be written reported success");
        }
        catch (IOException expected) {
        }
    }

    private String host() {
        return "127.0.0.1:" + server.port;
    }
}
