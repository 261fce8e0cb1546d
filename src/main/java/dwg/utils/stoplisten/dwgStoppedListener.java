/*
 * Callback invoked with the stopper itself once that stopper has stopped.
 */
package dwg.utils.stoplisten;

public interface dwgStoppedListener {
    void dwgStopperHasStopped(dwgStopper parent);
}
