package app.reactive;

import java.util.concurrent.TimeUnit;

import util.functional.Action;

public abstract class Worker implements Subscription {
    /**
     * Wall-clock time in milliseconds; subclasses may override with another clock.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    public abstract Subscription schedule(Action action);

    public abstract Subscription scheduleDelayed(Action action, long j, TimeUnit timeUnit);
}
