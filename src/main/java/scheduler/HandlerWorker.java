/*
 * Worker that runs actions by posting them as messages to one Android Handler. Each action is
 * wrapped in a ScheduledAction that can be cancelled on its own. Every message carries this worker
 * as its obj token, so d() removes all of them at once. After d(), new schedule calls return
 * D9.e.a without posting anything.
 */
package scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.reactive.j_2;
import app.reactive.m_2;

public final class HandlerWorker extends j_2 {

    public volatile boolean unsubscribed;
    public final Handler handler;
    public final p9.b_2 hook;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
        // Installs the default hook when none is set. The compare-and-set loop stops as soon as
        // any thread has set one, so every worker reads the same hook.
        AtomicReference<p9.b_2> hookRef = p9.a_2.b.a;
        if(hookRef.get() == null) {
            p9.b_2 defaultHook = p9.b_2.a;
            while(!hookRef.compareAndSet(null, defaultHook)) {
                if(hookRef.get() != null) {
                    break;
                }
            }
        }

        this.hook = hookRef.get();
    }

    @Override
    public final m_2 b(s9.a_2 action) {
        // An immediate schedule is a delayed schedule with zero delay.
        return this.c(action, 0L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final m_2 c(s9.a_2 action, long delayTime, TimeUnit unit) {
        if(this.unsubscribed) {
            return D9.e.a;
        } else {
            this.hook.getClass();
            ScheduledAction scheduledAction = new ScheduledAction(action, this.handler);
            Message message = Message.obtain(this.handler, scheduledAction);
            // This token is what removeCallbacksAndMessages(this) in d() matches on.
            message.obj = this;
            // Example: a delay of 2 with TimeUnit.SECONDS posts the message 2000 ms ahead.
            this.handler.sendMessageDelayed(message, unit.toMillis(delayTime));
            // Rechecked after posting, because d() may run on another thread between the first
            // check and the post; in that case the posted callback is removed again.
            if(this.unsubscribed) {
                this.handler.removeCallbacks(scheduledAction);
                return D9.e.a;
            } else {
                return scheduledAction;
            }
        }
    }

    @Override
    public final void d() {
        this.unsubscribed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final boolean g() {
        return this.unsubscribed;
    }
}
