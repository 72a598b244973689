// Stand-in for an SDK-internal limited executor under its renamed name: a semaphore of running tasks
// and a queue that runs the next task when a permit is free.
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

public class Gate {
    public final Object semaphore;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Executor executor;

    public Gate(int limit, Executor executor) {
        this.semaphore = new Semaphore(limit);
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        Runnable next = queue.peek();
        if (next != null && ((Semaphore) semaphore).tryAcquire()) {
            queue.poll();
            executor.execute(next);
        }
    }
}
