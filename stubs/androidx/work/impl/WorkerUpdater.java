// Stand-in for AndroidX WorkManager's WorkerUpdater (not in the work-runtime served here): its renamed update step does nothing; the app updates no work here.
package androidx.work.impl;

import androidx.work.WorkRequest;
import androidx.work.impl.utils.futures.SettableFuture;

public final class WorkerUpdater {
    public static void b(SettableFuture future, WorkManagerImpl workManager, WorkRequest request) {
    }
}
