/*
 * Lets a listener register with an implementing object for a stop callback.
 */
package dwg.utils.stoplisten;

public interface dwgStopper {
    void notifyWhenStopped(dwgStoppedListener sl);
}
