package dwg.utils;

/**
* indicates that a piece of software as expired and should no longer run
*/
public class dwgExpiredException extends Exception{

String strReason = null;


public dwgExpiredException(String _strReason) {
    strReason = _strReason;
} // end constructor

@Override
public String toString() {
    // Returns only the reason, possibly null; getMessage() stays null.
    return strReason;
}

} // end class dwgExpiredException
