package dwg.swingx;

/**
* Holds the class used to look up resources (images, etc.) and an optional base href
* that is prefixed to image locations.
*
*/

public class dwgSwingx {

/**
* the class with which to reference resources in this jar
*/
private static Class resourceClass = null;

/**
* the base href prefixed to image locations, defaults to null (meaning no base href)
*/
private static String strBaseHref = null;


/**
 * Returns the class that was set before, so a caller can restore it later; note the return type is
 * Object, not Class.
 */
public static Object setResourceClass(Class classNew) {
    Class classPrev = resourceClass;
    resourceClass = classNew;
    return classPrev;
}

/**
 * Returns the previous base href so it can be restored; passing null turns prefixing off.
 */
public static String setBaseHref(String baseHrefNew) {
    String baseHrefPrev = strBaseHref;
    strBaseHref = baseHrefNew;
    return baseHrefPrev;
}

public static String getBaseHref() {
    return strBaseHref;
}


public static Class getResourceClass() {
    return resourceClass;
}

/**
 * A non-null supplied class always wins over the one set globally.
 */
public static Class getResourceClass(Class classSupplied) {
    if (classSupplied == null) {
        return resourceClass;
    }
    else {
        return classSupplied;
    }

}


} // end class dwgSwingx
