/*
 * Builds a panel showing one fetched advert. The constructor sends a dwgAdvertRequest and throws
 * dwgAdvertException when that returns no advert. When the advert has an image, it fills the
 * centre as a dwgHrefJLabel linking to the advert's URL; otherwise the panel stays empty.
 */
package dwg.adverts;

import dwg.swingx.dwgHrefJLabel;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class dwgAdvertPanel extends JPanel
{
    private dwgAdvert ad = null;

    public dwgAdvertPanel(int widthAdvert, int heightAdvert, String strAdvertLocationName)
        throws dwgAdvertException
    {
        super();
        ad = (new dwgAdvertRequest(widthAdvert, heightAdvert, strAdvertLocationName)).send();
        // Null comes back only when the request is not sent or fails; a response that does not
        // parse still gives a non-null advert with no image.
        if (ad == null)
        {
            throw new dwgAdvertException();
        }
        setLayout(new BorderLayout());
        ImageIcon icon = ad.getImage();
        if (icon != null)
        {
            add(new dwgHrefJLabel(icon, ad.getUrl()), BorderLayout.CENTER);
        }
    }
}
