// Stand-in for Realm Java's RealmAsyncTask: the handle of an async transaction.
package io.realm;

public class RealmAsyncTask {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
