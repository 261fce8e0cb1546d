package dwg.swingx;

import javax.swing.JSlider;

public class dwgTransparentSlider extends JSlider {

/**
 * The value the slider should be at; it changes only through dwgSetTrackedValue.
 */
private int valTracked;
private int valCurrent;

public dwgTransparentSlider (int orientation, int min, int max, int val) {
    super(orientation, min, max, val);
    setOpaque(false);
    valTracked=getValue();
    valCurrent=getValue();
}

/*
* 
* This function is used to set the value of the slider. 
* It overrides the original JSlider method.
*/
@Override
public void setValue(int val) {
    // Keeps the raw argument while the model clamps to min..max: with max 100, a call with 150
    // stores 150 here but getValue() gives 100.
    valCurrent = val;
    super.setValue(val);
}
/*
* 
* This function is used to set the tracked value of the slider. 
* This is the value that the slider will seek towards at some speed.
* Note: Since JSlider is based on JComponent the method has to be public
* for external classes to gain access.
*/
public void dwgSetTrackedValue(int val) {
    // While the user drags the knob, tracked updates are dropped so they don't pull the knob away
    // from the user.
    if (! getValueIsAdjusting()) {
        valTracked=val;
        setValue(val);
    }
} // end dwgSetTrackedValue

/*
* 
* This function is used to retrieve the tracked value of the slider.
* this is the calculated "where we should be by now" value on the slider.
* Note: Since JSlider is based on JComponent the method has to be public
* for external classes to gain access.
*/
public int dwgGetTrackedValue() {
    return valTracked;
}

//dwgGetCurrentValue:: This method will retrieve the current
//value of the slider. The current value is the actual value 
//on the slider and does not necessary need to be equivalent 
//to the tracked value.
//Note: Since JSlider is based on JComponent the method has to be public
//for external classes to gain access.
public int dwgGetCurrentValue() {
    return valCurrent;
}
    
//dwgSetPerTracking:: This method reports whether the slider's
//value equals the tracked value.
//Note: Since JSlider is based on JComponent the method has to be public
//for external classes to gain access.
public boolean dwgSetPerTracking() {
    // Compares against the clamped model value, so with max 100 a tracked value of 150 never
    // matches.
    if((valTracked == getValue())) {
        return true;
    }
    else {     
        return false;
    }
} // end dwgSetPerTracking

} // end class dwgTransparentSlider
