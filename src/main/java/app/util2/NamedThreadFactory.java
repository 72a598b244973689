/*
 * Creates threads in one of two naming modes chosen by the constructor. Mode 0 names workers from
 * a prefix and a two-digit counter. Mode 1 wraps each runnable in RunnableWrapper and appends a
 * long counter to a fixed prefix. The counter field holds an AtomicInteger or an AtomicLong to
 * match the mode, and newThread casts it accordingly.
 */
package app.util2;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import tasks.RunnableWrapper;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Typed as Number so that it can hold either counter; kind decides which cast newThread
     * applies.
     */
    public final Number counter;
    public final String prefix;
    // 0: numbered SDK worker threads, 1: task continuation threads
    public final int kind;

    public NamedThreadFactory(String str) {
        kind = 0;
        counter = new AtomicInteger(1);
        prefix = str;
    }

    /**
     * The caller supplies the counter, so factories built on one AtomicLong draw numbers from the
     * same sequence.
     */
    public NamedThreadFactory(AtomicLong atomicLong) {
        kind = 1;
        this.prefix = "awaitEvenIfOnMainThread task continuation executor";
        this.counter = atomicLong;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                String str = this.prefix;
                // The counter starts at 1, so a prefix of "Run" gives ExampleSdk-Run-01 first.
                // %02d only pads, so the hundredth thread is named ExampleSdk-Run-100. The
                // ExampleSdk start is what PrefsCache and TaskDispatcher test for when they run
                // work inline.
                thread.setName(String.format(Locale.getDefault(), "ExampleSdk-" + str + "-%02d", Integer.valueOf(((AtomicInteger) counter).getAndIncrement())));
                return thread;
            default:
                Thread thread2 = Executors.defaultThreadFactory().newThread(new RunnableWrapper(runnable));
                thread2.setName(prefix + ((AtomicLong) counter).getAndIncrement());
                return thread2;
        }
    }
}
