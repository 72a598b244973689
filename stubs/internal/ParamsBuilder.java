// Stand-in for RxJava 1's SchedulerWhen under its renamed name, over the app's copy of rx.Scheduler (app.reactive.Scheduler2): workers come from the actual scheduler; the combine function is kept.
package internal;

import app.reactive.Scheduler2;
import app.reactive.Subscription;
import app.reactive.Worker;

import util.functional.ResultFunction;

public class ParamsBuilder extends Scheduler2 implements Subscription {
    public final ResultFunction combine;
    public final Scheduler2 actual;
    private volatile boolean unsubscribed;

    public ParamsBuilder(ResultFunction combine, Scheduler2 actual) {
        this.combine = combine;
        this.actual = actual;
    }

    @Override
    public Worker createWorker() {
        return actual.createWorker();
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        unsubscribed = true;
    }
}
