// Stand-in for an SDK-internal throttled executor under its renamed name, run by the merged runnable
// app.colors.DispatchRunnable (kind 0): the permits of its tasks in flight.
package app.colors;

import java.util.concurrent.Semaphore;

public class ArrayIteratorSource {
    public final Semaphore permits;

    public ArrayIteratorSource(int limit) {
        permits = new Semaphore(limit);
    }
}
