package dwg.utils;

import java.util.LinkedList;

/**
 * A generalized thread based FIFO queue.
 */
public class dwgQueueThread extends Thread {
    private LinkedList queue;
    private boolean bStopping;
    private dwgQueueHandler handler;

    private Thread threadInControl;

    /** Constructor.
    @param whoToNotify the handler to notify when there is an entry
    in the queue to process
    */
    public dwgQueueThread(dwgQueueHandler whoToNotify) {
        this.handler = whoToNotify;
        queue = new LinkedList();
        threadInControl = this;
        bStopping = false;
        // The thread starts inside the constructor, so the handler must be ready to take entries
        // before this object is constructed.
        start();
    }


    public void run() {
        int cLoop = 0;
        threadInControl = this;
        try {
            while (!bStopping) {
                Object o = popFromQueue();
                if (o == null) {
                    cLoop++;
                    if (cLoop >= 5) {
                        bStopping = true;
                    }
                } else {
                    cLoop=0;
                }
            }
        } catch (InterruptedException e) {
            if (!bStopping) {
                // An interrupt that does not come from shutdown ends the queue thread with this
                // exception.
                throw new RuntimeException("Queue Thread interruption not expected as queue not in middle of shutdown");
            }
        }
    }


   /** Adds the object on to the queue and notifies the queue its time to work for a living.
   @param o to add to the queues.
   */
   public synchronized void add(Object o) {
      if (o == null) {
         throw new NullPointerException("Adding of a NULL not allowed");
      }
      // Entries added after shutdown are dropped without an error.
      if (!bStopping) {
          queue.add(o);
          // threadInControl is this object, so the lock held by this synchronized method is the
          // monitor notify requires.
          threadInControl.notify();
       }
   }

   /** Blocks the caller until every entry on the queue has been handled.
   */
   public synchronized void waitUntilQueueEmpty() {
      try {
           // Loops because each handled entry wakes waiters, and the queue may still hold more.
           while (queue.size() > 0) {
              if (Thread.currentThread() != threadInControl) {
                 threadInControl.notify();
              }
              wait();
           }
      } catch (InterruptedException e) {
           // let the caller see that it was interrupted, not emptied
           Thread.currentThread().interrupt();
      }
   }


   /** Our job is to get the top entry in the queue and to call the
   registered handler.
   @return the Object just taken off the queue (i.e. passed to handler)
   @exception InterruptedException is thrown if interrupted while waiting
   for an object to work on
   */
   private synchronized Object popFromQueue() throws InterruptedException {
        while (queue.size() == 0) {
            wait();
        }
        Object o = queue.remove(0);
        // The handler runs while the lock is held, so add and waitUntilQueueEmpty block until it
        // returns.
        handler.handleDwgQueueEntry(o);
        // Wakes waitUntilQueueEmpty callers after each entry.
        notifyAll();
        return o;
   }


   /** Shutdown (stop) the queue and exit any task which might be hung
       Note. The queue thread may be blocked waiting for work, so setting
      the boolean alone may never get it out.  In that case call interrupt.
      If the current thread is owner of the queue then it is not interrupted.
   */
   public void shutdown() {
       // The interrupt frees the thread from wait. With bStopping already true, run then ends
       // quietly, and entries still queued are not handled.
       bStopping = true;
       if (Thread.currentThread() != threadInControl) {
           threadInControl.interrupt();
       }
   }

}
