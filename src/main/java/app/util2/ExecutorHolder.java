/*
 * Shares the lazily built pool and its cap: 4 processors give 2*4+1 = 9 threads.
 */
package app.util2;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorHolder {
    public static ThreadPoolExecutor executor;
    public static final int maxPoolSize = (Runtime.getRuntime().availableProcessors() * 2) + 1;
    }
