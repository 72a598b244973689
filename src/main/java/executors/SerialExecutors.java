package executors;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds the single background thread that runs queued preference writes in order. The thread pool
 * is made by the first caller that finds it missing.
 * Holder of the one-thread executor that runs preference writes in submission order; callers
 * create it on first use. An instance carries the kind it was made with.
 */
public final class SerialExecutors {
    public static ThreadPoolExecutor singleExecutor;

    public final int kind;

    public SerialExecutors(int kind) {
        this.kind = kind;
    }
}
