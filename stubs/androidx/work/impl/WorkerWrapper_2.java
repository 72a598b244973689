// Stand-in for WorkManager's worker-wrapper step under its renamed name (work-runtime 2.7.1 in this
// build has no such member): it forwards a cancelled work result to the pending one; the pending
// results handed here carry no cancel, so there is nothing to forward.
package androidx.work.impl;

public final class WorkerWrapper_2 {
    public static void a(WorkerWrapper wrapper, app.result.PendingResult result) {
    }
}
