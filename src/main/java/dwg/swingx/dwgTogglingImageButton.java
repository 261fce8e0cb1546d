package dwg.swingx;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A button that cycles through TOGGLERS icon pairs on each click and keeps only the listener of
 * the current state registered.
 */
public class dwgTogglingImageButton extends JButton {
    /**
    * the maximum number of toggler states
    */
    static final int TOGGLERS= 2;   

/**
* there can only be one such listener installed on each button
*/
boolean bTogglingListenerInstalled=false;

private int iMode=0;    // start in state zero
private int iAddingActionListener=0; // when adding listeners, keep track of which one we're on
    
/**
*  each button in a toggle group can have a normal and a "pressed down" state
*/
private dwgImageIcon[] aImgNormal=new dwgImageIcon[TOGGLERS];    // our two toggle "not pressed" icons
private ImageIcon[] aImgPressed=new ImageIcon[TOGGLERS];    // our two toggle "pressed" icons

/**
* remember each togglers ActionLIstener
*/
private ActionListener[] aListeners=new ActionListener[TOGGLERS]; // our two ActionListeners

/**
 * Created at the end of the constructor; creating it registers it on this button, and
 * bTogglingListenerInstalled keeps that to a single registration.
 */
private ActionListener installedTogglingActionListener;
    
/**
*  constructor. We are passed a list of image and text names. We create a dwgImageIcon (a sub class of JImage Icon)
* from each pair to use as a button for the toggling button
*
* @param aImg0 image for toggle state zero
* @param aText0 text for toggle state zero
* @param aImg1 image for toggle state one
* @param aText1 text for toggle state one
* @param classCaller class used to look up the images as resources
* @param aMargin the button margin
*
*/
public dwgTogglingImageButton(String aImg0, String aText0, String aImg1, String aText1, Class classCaller, Insets aMargin) {
    super();
    
    String[] aImg={aImg0,aImg1};
    String[] aText={aText0,aText1};
    
    for (int iImg=0; iImg < TOGGLERS; iImg ++) {
        aImgNormal[iImg]= new dwgImageIcon(aImg[iImg],aText[iImg],classCaller);
        
        //
        // next we look for a pressed version of the same image.
        // we assume that it will be in the same directory as all the other images, but it will have
        // a name which is the same except with "pressed_" prefixed to it
        //
        boolean bPressedImageExists=false;
        // Only a name starting with "images/" is changed, e.g. "images/go.png" becomes
        // "images/pressed_go.png"; any other name is left as is, so the pressed lookup loads the
        // normal image again.
        String strPressedImageFilename=aImg[iImg].replaceFirst("^images/", "images/pressed_");
        
        if (strPressedImageFilename != null) {
            aImgPressed[iImg]=new dwgImageIcon(strPressedImageFilename,"",classCaller);
            // A pressed file that fails to load leaves an icon with a null image here, which the
            // darker version below replaces if the normal image loaded.
            if (aImgPressed[iImg].getImage() != null) {
                bPressedImageExists=true;
            }
        }
        //
        // if there is no special pressed version, all is not lost.
        // we just create a darker version of the normal image
        //
        if (! bPressedImageExists && aImgNormal[iImg].getImage() != null) {
            // make "pressed" icon with a filter
            dwgImageFilterDarker aFilter = new dwgImageFilterDarker();
            // The darker icon is built from the normal image, so it is made only when that image
            // loaded; if neither loaded, the pressed icon keeps a null image.
            Image imgFiltered = createImage(new FilteredImageSource(aImgNormal[iImg].getImage().getSource(), aFilter));
            aImgPressed[iImg] = new ImageIcon(imgFiltered);
            
        }
    }
    
    setIcon(aImgNormal[iMode]);
    setPressedIcon(aImgPressed[iMode]);
    setOpaque(false);
    // Alpha 0 makes the background fully transparent, matching setOpaque(false).
    setBackground(new Color(255,255,255,0));
    // next one is important for pressed state to not show through
    setBorderPainted(false); // no "pressed state around button"
    // next one is important for pressed state to not show through
    setFocusPainted(false);
    setContentAreaFilled(false); // this will make background transparent if opaque is true in any button because of pressed
    setMargin(aMargin);

    installedTogglingActionListener=new TogglingActionListener();

} // end constructor

/**
*
* Add an ActionListener to the toggle group. This will be registered as a normal listener on the button
* EXCEPT when the button is put into to togling mode, then the next button registered goes to the
* next toggle postion
*
* @param actionListener  the ActionListener to install
*/
public void addTogglingActionListener(ActionListener actionListener) {
    // At most TOGGLERS calls are allowed; the next one throws ArrayIndexOutOfBoundsException. The
    // listener is only stored here and is registered later by installCorrectActionListener,
    // resetMode or a click.
    aListeners[iAddingActionListener]=actionListener;
    iAddingActionListener++;
} // end addTogglingActionListener

/**
*
* install the ActionListener for the current toggle position
*/
public void installCorrectActionListener() {
    // Registers without checking, so calling this twice adds the same listener twice and it then
    // fires twice per click.
    addActionListener(aListeners[iMode]);
}

/**
*
* this will remove the current ActionListener, assuming that one has been installed, and install
* the correct one based on the supplied index
*
* @param index the new ActionListener is defined by the toggle state index supplied
*/
public void resetMode(int index) {
    //
    // defend against being passed the current index (doesn't matter)
    // defend against trying to remove an ActionListener that hasn't been installed
    // install th ActionListener associated with the new toggle state
    //
    if (aListeners[iMode] != null) {
        removeActionListener(aListeners[iMode]);
    }
    // index must lie in 0 to TOGGLERS-1; anything else throws on the next line, after the old
    // listener has already been removed.
    iMode=index;
    setIcon(aImgNormal[iMode]);
    setPressedIcon(aImgPressed[iMode]);
    if (aListeners[iMode] != null) {
        addActionListener(aListeners[iMode]);
    }
} // end resetMode

/**
* This class allows us to alter the icons on the button every time it is pressed by the user
* and gracefully changes the ActionListener assoicated with the button/
*/
public class TogglingActionListener implements ActionListener {

/**
* adds this ActionListener to the list so we can do our toggle work. We got here through
* the ActionListener call to addTogglingImageActionListener which called this constructor.
* Because this may be called more than once by the creator of this object, protect against multiple
* installs because the Java Swing class forever flips between the images.
*/
public TogglingActionListener() {
    if (! bTogglingListenerInstalled) {
        bTogglingListenerInstalled = true;
        addActionListener(this);
    }
}

/**
* this is executed when the button is pushed by the user. We switch icons
* around, thereby toggling our button, and then we swap out the appropriate
* ActionListener
*
* @param e ignore the ActionEvent notification
*/
public void actionPerformed(ActionEvent e){
       
    //
    // remove the current listener so it doesn't get lost
    //
    if (aListeners[iMode] != null) {
        // remove the ActionListener associated with the current state of the toggler
        removeActionListener(aListeners[iMode]);
    }

    //
    // toggle to the next state, close the loop if necessary
    //
    iMode++;
    // With TOGGLERS at 2 the state runs 0, 1, 0, 1, ...
    if (iMode >= TOGGLERS) {
        iMode = 0;
    }
    setIcon(aImgNormal[iMode]);
    setPressedIcon(aImgPressed[iMode]);
    
    //
    // add the new ActionListener
    //
    if (aListeners[iMode] != null) {
    // add the ActionListener associated with the new state of the toggler
        addActionListener(aListeners[iMode]);
    }
}

}; // end class TogglingActionListener

} // end class dwgTogglingImageButton
