package dwg.utils;

/**
 * An interface required to process entries from a FIFO queue.
 *
 * This interface method gets called when it is time to process another queue
 * entry.
 */
public interface dwgQueueHandler {

    /** This is the method that does the heavy lifting for handling the
    Objects that have been added as they reach the head of the queue.
    @param o the object that has been on the queue long enough to reach the head and be removed.
                */
    public abstract void handleDwgQueueEntry(Object o);

}
