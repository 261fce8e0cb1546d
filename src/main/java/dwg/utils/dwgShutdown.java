package dwg.utils;

/**
 * Implemented by objects that can be shut down.
 */
public interface dwgShutdown {

    /** shutdown the object */
    void shutdown();
}
