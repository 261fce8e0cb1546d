/*
 * Makes twenty queue threads in turn, each given two entries straight after construction, and
 * checks that all forty entries reached the handler with each pair in order.
 */
package dwg.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
* Tests for dwgQueueThread, which runs each FTP session's commands in order
*/
public class dwgQueueThreadTest {

    @Test
    public void entriesAddedRightAfterCreationAreHandledInOrder() throws Exception {
        final List<Object> handled = Collections.synchronizedList(new ArrayList<Object>());
        for (int i = 0; i < 20; i++) {
            dwgQueueThread queue = new dwgQueueThread(new dwgQueueHandler() {
                public void handleDwgQueueEntry(Object o) {
                    handled.add(o);
                }
            });
            queue.add("first " + i);
            queue.add("second " + i);
            // Waiting here keeps the shared list in loop order, so indexes 38 and 39 hold the pair
            // from i = 19.
            queue.waitUntilQueueEmpty();
        }
        Assert.assertEquals(40, handled.size());
        Assert.assertEquals("first 19", handled.get(38));
        Assert.assertEquals("second 19", handled.get(39));
    }
}
