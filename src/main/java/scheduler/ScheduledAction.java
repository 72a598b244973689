/*
 * Runnable posted to a Handler that runs one action and can be cancelled by removing itself from
 * that Handler. Failures never leave run: each one is wrapped and handed to the current thread's
 * uncaught exception handler.
 */
package scheduler;

import A9.e;

import android.os.Handler;

import app.reactive.m_2;

import r9.f;

public final class ScheduledAction implements Runnable, m_2 {

    public final s9.a_2 action;
    public final Handler handler;
    /**
     * volatile so that a cancel made on another thread is seen by g().
     */
    public volatile boolean unsubscribed;

    public ScheduledAction(s9.a_2 action, Handler handler) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final void d() {
        this.unsubscribed = true;
        this.handler.removeCallbacks(this);
    }

    @Override
    public final boolean g() {
        return this.unsubscribed;
    }

    @Override
    public final void run() {
        IllegalStateException wrapped;
        try {
            this.action.call();
        } catch (Throwable throwable) {
            // An f gets the message asking for onError handling, and anything else is reported as
            // fatal; either way the original throwable is kept as the cause.
            if(throwable instanceof f) {
                wrapped = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", throwable);
            } else {
                wrapped = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", throwable);
            }

            e.e.b().getClass();
            // The error goes to the thread's handler instead of being thrown out of run into the
            // Handler's dispatch.
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), wrapped);
        }

    }
}
