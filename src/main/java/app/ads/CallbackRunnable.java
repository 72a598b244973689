// The success step of a Realm async transaction that DispatchTask registers while the realm's
// version is behind (kind 29): it reports the transaction's success once it runs.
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
