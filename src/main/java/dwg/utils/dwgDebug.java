package dwg.utils;

/** 
* Simple debugging class to print info to the screen via a single method
*
* Messages can also be passed to a listener (handy for unit tests). The listener, if not null,
* is called only while debugging is on.
*/
public class dwgDebug {
    /**
    * set to true to get debugging on
    */
    private static boolean B_DEBUG=false; // set to false to turn output off

    /**
     * Shared by all threads; set it to null to stop forwarding.
     */
    private static dwgDebugListener listener=null;
    
    /**
    * Conditionally print a message. Message printed if debugging is on (and listener if there is one),
    * and omitted if not.
    *  
    * @param s the String to print
    */
    public static void print(String s) {
        if (B_DEBUG) {
            System.out.println(Thread.currentThread().getName()+" "+s);
            if (listener != null) {
                // The listener gets the same thread-name-prefixed text, after it has been printed.
                listener.dwgDebugPrintListener(Thread.currentThread().getName()+" "+s);
            }
        }  
    }
    
    /**
    * Returns true if debug is printing messages, and false otherwise
    *
    * @return  true if debug is on
    */
    public static boolean IsOn() {
        if (B_DEBUG) {
            return true;
        }
        else {
            return false;
        }  
    }

    /**
     * Returns the previous listener so a test can put it back.
     */
    public static dwgDebugListener setListener(dwgDebugListener listenerNew) {
        dwgDebugListener listenerPrev = listener;
        listener=listenerNew;
        return listenerPrev;
    }

    public static void turnOn() {
        B_DEBUG=true;
    }
    public static void turnOff() {
        B_DEBUG=false;
    }

    /**
     * turnOn and turnOff do the same as setDebug(true) and setDebug(false).
     */
    public static void setDebug(boolean b) {
        B_DEBUG=b;
    }
}
