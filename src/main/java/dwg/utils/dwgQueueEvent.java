package dwg.utils;

/**
    Wraps an object taken from a queue.
*/

public class dwgQueueEvent {
    /**
     * Any object is accepted, including null.
     */
    Object objFromQueue;

    public dwgQueueEvent(Object objFromQueue) {
        this.objFromQueue = objFromQueue;
    }

    Object getObject() {
        return objFromQueue;
    }

}
