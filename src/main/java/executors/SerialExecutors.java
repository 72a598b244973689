package executors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util2.NamedThreadFactory;

/**
 * Holds the single background thread that runs queued preference writes in order. The thread pool
 * is made by the first caller that finds it missing.
 * Holder of the one-thread executor that runs preference writes in submission order; the first
 * call to single() creates it. An instance carries the kind it was made with.
 */
public final class SerialExecutors {
    public static ThreadPoolExecutor singleExecutor;

    /**
     * The executor, made by the first caller: one thread with an unbounded queue, so writes run in
     * submission order; the idle thread ends after 30 s. Synchronized, so callers that arrive
     * together share one executor.
     */
    public static synchronized ThreadPoolExecutor single() {
        if (singleExecutor == null) {
            singleExecutor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory("RunSingle"), new ThreadPoolExecutor.CallerRunsPolicy());
            singleExecutor.allowCoreThreadTimeOut(true);
        }
        return singleExecutor;
    }

    public final int kind;

    public SerialExecutors(int kind) {
        this.kind = kind;
    }
}
