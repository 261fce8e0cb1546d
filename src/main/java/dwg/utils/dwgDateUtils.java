package dwg.utils;

import java.util.Calendar;
import java.util.Date;

/**
* 
* A class to help make getting date/time items
* 
* 
*/
public class dwgDateUtils {

/**
* A function to return number of milliseconds since (Jan 1, 1970, 00:00:00 1, GTM)
*
* @return number of milliseconds between now and 1970
*/
public static long millisSinceEpoch() {
    
    // 
    // First get a reference to a calendar
    //
    Calendar calendar=Calendar.getInstance();
    // The millisecond count is the same in every time zone.
    calendar.setTime(new Date());

    //
    // next get the time in milliseconds
    //
    long ms=calendar.getTimeInMillis();
        
    return ms;
    
} // end millisSinceEpoch


/**
* A function to return number of seconds since (Jan 1, 1970, 00:00:00 1, GTM)
*
* @return number of seconds between now and 1970
*/
public static long secsSinceEpoch() {
    
    // Integer division truncates, so 1999 ms gives 1 s.
    return (millisSinceEpoch()/1000L);

} // end secsSinceEpoch


/**
* A function to return a "YYYYMMDD"-style date (e.g. 20100218) for today
*
* @return string containing a representation of today as YYYYMMDD
*/
public static String getDateStamp_4y2m2d() {
    
    // 
    // First get a reference to a calendar
    //
    Calendar calendar=Calendar.getInstance();
    // The fields come from the default time zone and locale, so two machines can stamp the same
    // instant differently.
    calendar.setTime(new Date());

    int iYear=calendar.get(Calendar.YEAR);
    int iMonth=calendar.get(Calendar.MONTH)+1; // months are zero-based when pulled out of calendar
    int iDay=calendar.get(Calendar.DAY_OF_MONTH);
    
   
    // Zero-padded, e.g. year 987, month 3, day 5 gives "09870305".
    String strTemp=String.format("%1$04d%2$02d%3$02d",iYear,iMonth,iDay);
    
    return strTemp;
        
} // end getDateStamp_4y2m2d


} // end class dwgDateUtils
