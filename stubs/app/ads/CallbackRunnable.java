// Stands in for Realm's async-transaction success callback under a renamed name: registered while
// the realm's version is behind, it reports the transaction's success (kind 29) once it runs.
package app.ads;

import app.task2.DispatchTask;
import io.realm.x_2;

public final class CallbackRunnable implements Runnable {
    public final DispatchTask task;
    public final int kind;

    public CallbackRunnable(DispatchTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((x_2) task.target).e.onSuccess();
    }
}
