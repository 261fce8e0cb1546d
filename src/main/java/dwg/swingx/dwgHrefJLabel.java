/*
 * Label that acts as a hyperlink. It draws text in blue and listens to its own mouse events. It
 * shows a hand cursor while the pointer is over it and restores the earlier cursor on exit. On a
 * click it hands its current URL to dwgPopupBrowser.displayUrl.
 */
package dwg.swingx;

import dwg.utils.dwgPopupBrowser;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class dwgHrefJLabel extends JLabel implements MouseListener
{
    /**
     * Cursor recorded on entry so the exit handler can put it back.
     */
    private Cursor prevCursor = null;
    private URL url = null;

    public dwgHrefJLabel(String text, URL url)
    {
        super(text);
        this.url = url;
        super.setForeground(Color.blue);
        super.addMouseListener(this);
    }

    public dwgHrefJLabel(ImageIcon icon, URL url)
    {
        super(icon);
        this.url = url;
        super.setForeground(Color.blue);
        super.addMouseListener(this);
    }

    /**
     * Returns the URL being replaced, which may be null.
     */
    public URL setUrl(URL url)
    {
        URL urlTmp = this.url;
        this.url = url;
        return urlTmp;
    }

    public void mouseClicked(MouseEvent me)
    {
        dwgPopupBrowser.displayUrl(url);
    }

    public void mouseEntered(MouseEvent me)
    {
        prevCursor = getCursor();
        setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent me)
    {
        if (prevCursor != null)
        {
            setCursor(prevCursor);
        }
        else
        {
            // Falls back to the default cursor when none was recorded.
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void mousePressed(MouseEvent me) {}
    public void mouseReleased(MouseEvent me) {}
}
