/*
 * Adapter that stores the incoming Subscription in an AtomicSubscription. On error it reports to
 * Hooks first, then unsubscribes the delegate, and finally hands the error to the current thread's
 * uncaught exception handler.
 */
package app.reactive;

import hooks.Hooks;
import subscriptions.AtomicSubscription;

public final class SafeSubscriber implements Subscriber {
    public final AtomicSubscription delegate;

    public SafeSubscriber(AtomicSubscription original) {
        this.delegate = original;
    }

    @Override
    public void onSubscribe(Subscription d) {
        this.delegate.set(d);
    }

    @Override
    public void onError(Throwable e) {
        Hooks.onError(e);
        this.delegate.unsubscribe();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
