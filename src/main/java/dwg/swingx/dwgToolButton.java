package dwg.swingx;

public class dwgToolButton extends dwgImageButton {
public dwgToolButton(String img, String s) {
    super(img, s);
    // The label text doubles as the tooltip.
    setToolTipText(s);
} // end constructor
} // end class dwgToolButton
