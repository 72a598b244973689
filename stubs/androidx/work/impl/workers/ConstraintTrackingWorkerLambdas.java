// Stand-in for the renamed static lambda ConstraintTrackingWorker.b of WorkManager's own build (the real
// work-runtime AAR has no such member): once the delegate's future is done, the worker retries if its
// constraints went unmet, else it takes the delegate's result. Lives in the worker's package to reach
// its package-private state.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

public final class ConstraintTrackingWorkerLambdas {
    private ConstraintTrackingWorkerLambdas() {
    }

    public static void b(ConstraintTrackingWorker worker, futures.PendingFuture innerFuture) {
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
                return;
            }
            try {
                worker.mFuture.set((ListenableWorker.Result) innerFuture.get());
            } catch (Exception e) {
                worker.mFuture.setException(e);
            }
        }
    }
}
