package executors;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds the single background thread that runs queued preference writes in order. The thread pool
 * is made by the first caller that finds it missing.
 */
public final class SerialExecutors {
    public static ThreadPoolExecutor singleExecutor;

    public final int kind;

    public SerialExecutors(int kind) {
        this.kind = kind;
    }
}
