/*
 * Debounces a stream: each item replaces the one waiting and starts a new timer on one worker of
 * the scheduler, so the child only gets an item that was followed by the timeout with no newer
 * item. Each item gets a number in index, and a timer only emits when its number is still the
 * latest. With a timeout of 300 ms, A at 0 ms gets 1 and B at 100 ms gets 2, so A's timer at 300
 * ms sees 2 and does nothing, and B is emitted at 400 ms.
 */
package operators;

import app.reactive.AbstractSubscriber;
import rx.Scheduler;
import rx.Subscription;
import subscriptions.AtomicSubscription;
import util.functional.ResultFunction;

import java.util.concurrent.TimeUnit;

/**
 * Stream operator for Observable2.lift: an item is passed on only after the given time has gone
 * by without a newer one, on a worker of the scheduler. Completion passes on the waiting item first.
 */
public final class DebounceOperator implements ResultFunction {
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public DebounceOperator(long timeout, TimeUnit unit, Scheduler scheduler) {
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public Object apply(Object arg) {
        AbstractSubscriber child = (AbstractSubscriber) arg;
        Scheduler.Worker worker = scheduler.createWorker();
        // The worker is tied to the child, so unsubscribing downstream also cancels pending
        // timers.
        child.add(new AtomicSubscription(worker::unsubscribe));
        return new AbstractSubscriber(child, true) {
            final Object lock = new Object();
            Object value;
            boolean hasValue;
            int index;
            Subscription pending;

            @Override
            public void onNext(Object t) {
                final int current;
                synchronized (lock) {
                    value = t;
                    hasValue = true;
                    current = ++index;
                    // Cancels the older item's timer; the index check in emit covers a timer that
                    // has already begun.
                    if (pending != null) {
                        pending.unsubscribe();
                    }
                }
                pending = worker.schedule(() -> emit(current), timeout, unit);
            }

            void emit(int expected) {
                Object t;
                synchronized (lock) {
                    // With hasValue false the item was already emitted or flushed.
                    if (!hasValue || expected != index) {
                        return;
                    }
                    t = value;
                    value = null;
                    hasValue = false;
                }
                child.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                // Stopping the worker first keeps a pending timer from emitting after the error.
                worker.unsubscribe();
                child.onError(e);
            }

            @Override
            public void onCompleted() {
                // Passing the current index makes the waiting item match, so it reaches the child
                // before completion.
                emit(index);
                worker.unsubscribe();
                child.onCompleted();
            }
        };
    }
}
