// Stand-in for kotlinx.coroutines' dispatcher calls under a renamed name: a queue is dispatched on an executor.
package app.dispatch;

import java.util.concurrent.Executor;

public final class DispatchHelper {
    public static boolean isDispatchNeeded(Object dispatcher, TaskQueue queue) {
        return dispatcher instanceof Executor;
    }

    public static void dispatch(Object dispatcher, TaskQueue queue, Runnable worker) {
        ((Executor) dispatcher).execute(worker);
    }
}
