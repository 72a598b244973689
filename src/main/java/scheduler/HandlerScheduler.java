/*
 * Scheduler whose worker kind depends on type. Type 0 wraps an Android Handler in a HandlerWorker,
 * type 1 passes an Executor to l, and any other value passes a ThreadFactory to p_2. The Looper
 * constructor always chooses type 0.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

import app.reactive.j_2;
import app.reactive.k;

import v9.l;
import v9.p_2;

public final class HandlerScheduler extends k {

    public final int type;
    public final Object target;

    public HandlerScheduler(Looper looper) {
        super();
        this.type = 0;
        this.target = new Handler(looper);
    }

    /**
     * The target must match type, or createWorker fails with a ClassCastException.
     */
    public HandlerScheduler(Object obj, int type) {
        super();
        this.type = type;
        this.target = obj;
    }

    @Override
    public final j_2 createWorker() {
        switch(type) {
            case 0:  return new HandlerWorker((Handler)target);
            case 1:  return new l((Executor)target);
            default: return new p_2((ThreadFactory)target);
        }
    }
}
