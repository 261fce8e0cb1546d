package dwg.utils;

/**
 * A marker interface to tag classes that are singletons.
 */
public interface dwgPatternSingleton {

}
