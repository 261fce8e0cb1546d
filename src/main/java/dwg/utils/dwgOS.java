package dwg.utils;

/** Provides static methods to identify the operating system we're running in
*/
public class dwgOS {
    private static final String WIN_ID = "Windows";
    private static final String MACOS_ID = "Mac OS X";

    /** Are we are running in a Windows OS
    @return true if the operating system name starts with Windows
    */
    public static boolean isWindows() {
        String os = System.getProperty("os.name");
        // A prefix match, so names such as "Windows 10" count. A missing property gives false.
        if ((os != null) && (os.startsWith(WIN_ID))) {
            return true;
        }
        return false;
    }

    /** Are we are running in a Apple OS
    @return true if the operating system is Mac OS X
    */
    public static boolean isMACOS() {
        String os = System.getProperty("os.name");
        // Only an exact "Mac OS X" matches.
        if ((os != null) && (os.equals(MACOS_ID))) {
            return true;
        }
        return false;
    }
}
