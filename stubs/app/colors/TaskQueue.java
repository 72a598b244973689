// Stands in for Firestore's AsyncQueue under the name the renaming build gave it: one worker thread
// that runs queued tasks in order, now or after a delay.
package app.colors;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaskQueue {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "AsyncQueue");
        t.setDaemon(true);
        return t;
    });

    public void enqueue(Runnable task) {
        executor.execute(task);
    }

    public ScheduledFuture<?> schedule(TimerKind timer, long delayMs, Runnable task) {
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}
