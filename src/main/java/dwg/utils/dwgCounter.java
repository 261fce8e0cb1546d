package dwg.utils;

/**
* A thread-safe counter to support thread safe counting where increments can occur too quickly to update
* all threads befoe the next increment occurs.
*/

public class dwgCounter {

    /**
     * Every method below synchronizes on this object, so each read-modify-write is atomic with
     * respect to the others.
     */
    int c;
    
    /**
    * Create the counter with an initial valueof c
    *
    * @param c the initial value for c
    */
    public dwgCounter(int c) {
        this.c=c;
    } // end constructor

    /**
    * Get teh counter value
    *
    * @return the current counter value
    */
    public synchronized int get() {
        return this.c;
    } // end get

    /**
    * Set the counter value to c
    *
    * @param c set the value of c in this object 
    */
    public synchronized void set(int c) {
        this.c=c;
    } // end set

    /**
    * Increment the counter by a value of 1 and then return the result
    *
    * @return the new value
    */
    public synchronized int increment() {
        this.c++;
        return this.c;
    } // end increment

    /**
    * Increment the counter and then return the result
    *
    * @return the new value
    */
    public synchronized int increment(int inc) {
        // Overflow wraps: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE. A negative inc counts
        // down.
        this.c = this.c + inc;
        return this.c;
    } // end increment
    /**
    * Decrement the counter by a value of 1 and then return the result
    *
    * @return the new value
    */
    public synchronized int decrement() {
        this.c--;
        return this.c;
    } // end decrement
    /**
    * Decrement the counter 
    *
    * @return the new value
    */
    public synchronized int decrement(int dec) {
        // A negative dec counts up; underflow wraps the same way.
        this.c= this.c - dec;
        return this.c;
    } // end decrement

} // end class dwgCounter
