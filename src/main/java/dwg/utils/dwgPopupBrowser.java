package dwg.utils;

import java.awt.Desktop;
import java.net.URL;

/** Shows web pages in the system's browser */
public class dwgPopupBrowser {

    /** Opens the url in the system's browser, does nothing if there is no url or no browser
    @param url the page to show
    */
    public static void displayUrl(URL url) {
        if (url == null || !Desktop.isDesktopSupported()) {
            return;
        }
        try {
            Desktop.getDesktop().browse(url.toURI());
        } catch (Exception e) {
            System.err.println("Unable to open browser for " + url + ": " + e);
        }
    }
}
