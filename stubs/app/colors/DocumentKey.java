// Stand-in for an SDK-internal limited executor under its renamed name, run by the merged runnable
// app.colors.DispatchRunnable (kind 2): the permits of its tasks in flight.
package app.colors;

import java.util.concurrent.Semaphore;

public class DocumentKey {
    public final Semaphore permits;

    public DocumentKey(int limit) {
        permits = new Semaphore(limit);
    }
}
