/*
 * A JPanel set non-opaque so whatever lies behind shows through.
 */
package dwg.swingx;

import javax.swing.JPanel;

public class dwgTransparentPanel extends JPanel {
public dwgTransparentPanel() {
    super();
    setOpaque(false);
}
}
