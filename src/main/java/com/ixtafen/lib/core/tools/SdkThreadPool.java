/*
 * Runs SDK background work. By default each task goes to a lazily built pool whose threads carry
 * the "IxtafenSdk" name prefix. setCustomThreadExecutor switches for good to a caller-supplied
 * executor, because it also drops the built-in one. When neither is available, tasks run on the
 * caller's thread.
 */
package com.ixtafen.lib.core.tools;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("ALL")
public class SdkThreadPool {

    /**
     * Non-null until setCustomThreadExecutor is called. From then on it stays null, so the
     * built-in pool is never chosen again.
     */
    @Nullable
    private static SystemThreadExecutor mSystemThreadExecutor = new SystemThreadExecutor();
    @Nullable
    private static CustomThreadExecutor mCustomThreadExecutor = null;

    public static void run(Runnable runnable) {
        if (mSystemThreadExecutor != null) {
            // A task issued from a pool thread runs inline instead of taking another thread. This
            // relies on the "IxtafenSdk" name prefix set by NumberedThreadFactory.
            if (Thread.currentThread().getName().startsWith("IxtafenSdk")) {
                runnable.run();
            } else {
                mSystemThreadExecutor.run(runnable);
            }
        } else if (mCustomThreadExecutor != null) {
            mCustomThreadExecutor.run(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Passing null leaves no executor, and run then executes every task on the calling thread.
     */
    public static void setCustomThreadExecutor(@Nullable CustomThreadExecutor customThreadExecutor) {
        mCustomThreadExecutor = customThreadExecutor;
        mSystemThreadExecutor = null;
    }

    public static class SystemThreadExecutor implements CustomThreadExecutor {
        public static final AtomicBoolean initialized = new AtomicBoolean(false);
        /**
         * Static, so every SystemThreadExecutor instance shares one pool.
         */
        public static Executor executor;

        @Override
        public void run(Runnable runnable) {
            Executor current;
            synchronized (SystemThreadExecutor.class) {
                // The pool is built on the first run. The lock ensures only one is ever created.
                if (!initialized.getAndSet(true)) {
                    // One core thread with no upper bound. The SynchronousQueue holds no tasks, so
                    // each task goes to an idle thread or a new one. Idle threads beyond the core
                    // one end after 3 seconds.
                    executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 3L, TimeUnit.SECONDS, new SynchronousQueue<>(), new NumberedThreadFactory());
                }
                current = executor;
            }
            current.execute(runnable);
        }
    }

    public static class NumberedThreadFactory implements ThreadFactory {
        /**
         * The count starts at 1 per factory. Since the pool is built once, its threads are
         * numbered from "IxtafenSdk-01" upward.
         */
        public AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Gives names such as "IxtafenSdk-01" and "IxtafenSdk-12".
            thread.setName(String.format(Locale.getDefault(), "IxtafenSdk-%02d", threadNumber.getAndIncrement()));
            return thread;
        }
    }

    public interface CustomThreadExecutor {

        void run(Runnable runnable);

    }
}
