/*
 * Base scheduler whose subclasses supply workers; now reads wall-clock milliseconds, and when
 * wraps an action and this scheduler in a ParamsBuilder cast to the caller's type.
 */
package app.reactive;

import util.functional.ResultFunction;

import internal.ParamsBuilder;

public abstract class Scheduler2 {
    public abstract Worker createWorker();

    public long now() {
        return System.currentTimeMillis();
    }

    public <S extends Scheduler2 & Subscription> S when(ResultFunction action) {
        return (S) new ParamsBuilder(action, this);
    }
}
