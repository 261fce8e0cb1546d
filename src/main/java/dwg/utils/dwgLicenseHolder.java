package dwg.utils;

/** Stores the application license object for access application wide.
    This class is used to let all code in an application to know the
    license object
    @see dwg.utils.dwgLicense
 */
public class dwgLicenseHolder {
    /**
     * Remains null until set() is called, so get() returns null before that.
     */
    private static dwgLicense license = null;

    private dwgLicenseHolder() {}

    /** Stores the license object for access application wide.
        @param license to be stored
     */
    public static void set(dwgLicense license) {
        dwgLicenseHolder.license = license;
    }

    /** Get the stored license object for the current application
        @return the license object set for the application
     */
    public static dwgLicense get() {
        return license;
    }
}
