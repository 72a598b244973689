/*
 * Runs tasks on a shared bounded pool that is created on first use, or inline when the calling
 * thread's name starts with ExampleSdk.
 */
package app.util2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import executors.SerialExecutors;

public abstract class TaskDispatcher {
    public static final ExecutorHolder executorHolder;
    public static final SerialExecutors serialExecutors;

    static {
        executorHolder = new ExecutorHolder();
        serialExecutors = new SerialExecutors(0x1C);
    }

    public static void execute(Runnable newTaskFor) {
        if (executorHolder != null) {
            // Locking on the class makes concurrent first calls build only one pool.
            synchronized (TaskDispatcher.class) {
            if (ExecutorHolder.executor == null) {
                // Four core threads, up to maxPoolSize, a 3 s idle timeout and a queue of 128.
                // Extra threads start only once the queue is full. Past that, the default handler
                // rejects new tasks by throwing RejectedExecutionException.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(4, ExecutorHolder.maxPoolSize, 3L, TimeUnit.SECONDS, new ArrayBlockingQueue(0x80), new NamedThreadFactory("Run"));
                ExecutorHolder.executor = threadPoolExecutor;
                // This lets even the core threads exit after 3 s idle, so an unused pool holds no
                // threads.
                ExecutorHolder.executor.allowCoreThreadTimeOut(true);
            }
            }
            // Tasks already on an SDK thread run inline.
            if (Thread.currentThread().getName().startsWith("ExampleSdk"))
                newTaskFor.run();
            else
                ExecutorHolder.executor.execute(newTaskFor);
        } else {
            newTaskFor.run();
        }
    }

    }
