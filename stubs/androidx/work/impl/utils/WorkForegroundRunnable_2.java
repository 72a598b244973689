// Stand-in for WorkManager's foreground step under its renamed name (work-runtime 2.7.1 in this
// build keeps it as an inner class): hands the worker's foreground info on to the future.
package androidx.work.impl.utils;

import androidx.work.impl.utils.futures.SettableFuture;

public final class WorkForegroundRunnable_2 {
    public static void a(WorkForegroundRunnable runnable, SettableFuture foregroundFuture) {
        foregroundFuture.setFuture(runnable.mWorker.getForegroundInfoAsync());
    }
}
