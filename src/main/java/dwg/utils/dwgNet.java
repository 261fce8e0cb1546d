package dwg.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class dwgNet {

    /** Fetches the ip address from the InetAddress object and return as a String
    @return the systems ip address as a String
    */
    public static String getIpAddressAsString(InetAddress inetAddress) {
        String ipAddr = null;
        if (inetAddress != null) {
            StringBuffer sbuf = new StringBuffer(inetAddress.toString());
            int slash = sbuf.lastIndexOf("/");
            if (slash >= 0) {
                sbuf.delete(0, slash+1);
            }
            ipAddr = sbuf.toString();
        } else {
            // A null address gives a message rather than null.
            ipAddr = "ip address not found";
        }
        return ipAddr;
    }

    /** Fetches the ip address from the local system and reutrns it as a String
    @return the current local systems ip address as a String
    */
    public static String getMyIpAddress() {
        String ipAddr = null;
        try {
            InetAddress inetAddress = InetAddress.getLocalHost();
            ipAddr = getIpAddressAsString(inetAddress);
        } catch (UnknownHostException e) {
            // An unresolvable local host name also gives a message rather than null.
            ipAddr = "local ip address not found";
        }
        return ipAddr;
    }

    /** Returns the loopback address.
    @return the loopback address 127.0.0.1
    */
    public static String getLocalHostIpAddress() {
        // A fixed string, with no lookup.
        return "127.0.0.1";
    }
}
