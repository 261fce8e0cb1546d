package dwg.utils;

/** 
* Receives the messages printed by dwgDebug
*/
public interface dwgDebugListener {
    /**
     * Called only while debugging is on; strMessage starts with the calling thread's name.
     */
    void dwgDebugPrintListener(String strMessage);
}
