/*
 * Base for cancellable workers that run an Action0 either immediately or after a delay in a given
 * TimeUnit; now reads wall-clock milliseconds.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

public abstract class Worker implements Subscription {
    public long now() {
        return System.currentTimeMillis();
    }

    public abstract Subscription schedule(Action0 action);

    public abstract Subscription scheduleDelayed(Action0 action, long j, TimeUnit timeUnit);
}
