/*
 * Builds the subscriber that Observable2.lift puts between a source and its child. apply casts the
 * child and takes the resume path for kind 2; any other kind takes the zip path, and the
 * one-argument constructor gives 3. Resume forwards items and completion, and on an error
 * subscribes the child to the stream that func returns. Zip takes each item as an array of sources
 * and keeps one queue per source under a lock on that queue array. A drain step emits combine of
 * one head from every queue until some queue is empty.
 */
package operators;

import java.util.ArrayDeque;

import app.reactive.AbstractSubscriber;
import app.reactive.Observable2;
import util.functional.BinaryFunction;
import util.functional.ResultFunction;
import util.functional.VarargsFunction;

/**
 * Two stream operators under one name, for Observable2.lift. Kind 2 resumes after an error with
 * the stream that the function gives for it. Any other kind zips: the source emits an array of
 * Observable2, and each time every one of them has an item waiting, the function of those items
 * is emitted; it ends when one of them has ended with nothing waiting.
 */
public final class SortedOperator implements ResultFunction {
    /**
     * Marks a null item inside the queues, since ArrayDeque throws on null elements; drain maps it
     * back to null before combine sees it.
     */
    private static final Object NULL = new Object();
    public final Object func;
    public final int kind;

    public SortedOperator(Object func) {
        this(func, 3);
    }

    public SortedOperator(Object func, int kind) {
        this.func = func;
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        AbstractSubscriber child = (AbstractSubscriber) arg;
        return kind == 2 ? resume(child) : zip(child);
    }

    private AbstractSubscriber resume(AbstractSubscriber child) {
        return new AbstractSubscriber(child, true) {
            @Override
            public void onNext(Object t) {
                child.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                Observable2 next;
                try {
                    // On this path func must be a ResultFunction from Throwable to Observable2; if
                    // it throws, or its result fails the cast, that error goes to the child and no
                    // stream is subscribed.
                    next = (Observable2) ((ResultFunction) func).apply(e);
                } catch (Throwable e2) {
                    child.onError(e2);
                    return;
                }
                next.unsafeSubscribe(new AbstractSubscriber(child, true) {
                    @Override
                    public void onNext(Object t) {
                        child.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e3) {
                        child.onError(e3);
                    }

                    @Override
                    public void onCompleted() {
                        child.onCompleted();
                    }
                });
            }

            @Override
            public void onCompleted() {
                child.onCompleted();
            }
        };
    }

    /**
     * Picks the call by the runtime type of func: a VarargsFunction gets the whole array, a
     * BinaryFunction gets only values[0] and values[1], and anything else is applied to the array
     * itself.
     */
    private Object combine(Object[] values) {
        if (func instanceof VarargsFunction) {
            return ((VarargsFunction) func).call(values);
        }
        if (func instanceof BinaryFunction) {
            return ((BinaryFunction) func).combine(values[0], values[1]);
        }
        return ((ResultFunction) func).apply(values);
    }

    private AbstractSubscriber zip(AbstractSubscriber child) {
        return new AbstractSubscriber(child, true) {
            // Set by the first array of sources; from then on, ending the child is left to the
            // inner sources and the drain.
            boolean started;

            @Override
            public void onNext(Object t) {
                Observable2[] sources = (Observable2[]) t;
                started = true;
                int n = sources.length;
                // An empty array has nothing to zip, so the child completes at once and nothing is
                // subscribed.
                if (n == 0) {
                    child.onCompleted();
                    return;
                }
                ArrayDeque[] queues = new ArrayDeque[n];
                boolean[] done = new boolean[n];
                // A one-element array so the lambdas below can set it; once true, drain stops
                // emitting and later inner errors are dropped.
                boolean[] ended = new boolean[1];
                for (int i = 0; i < n; i++) {
                    queues[i] = new ArrayDeque();
                }
                // Runs only inside synchronized (queues). Each round first checks every queue. If
                // one is empty, the child completes when some source is done with nothing queued;
                // otherwise drain waits for more items. For example, with queues [a, b] and [c],
                // one combine(a, c) is emitted; then the second queue is empty, and if its source
                // is done, the child completes and b is never emitted.
                Runnable drain = () -> {
                    while (!ended[0]) {
                        for (ArrayDeque q : queues) {
                            if (q.isEmpty()) {
                                for (int i = 0; i < n; i++) {
                                    if (done[i] && queues[i].isEmpty()) {
                                        ended[0] = true;
                                        child.onCompleted();
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        Object[] values = new Object[n];
                        for (int i = 0; i < n; i++) {
                            Object v = queues[i].poll();
                            values[i] = v == NULL ? null : v;
                        }
                        Object r;
                        try {
                            r = combine(values);
                        } catch (Throwable e) {
                            ended[0] = true;
                            child.onError(e);
                            return;
                        }
                        child.onNext(r);
                    }
                };
                for (int i = 0; i < n; i++) {
                    int index = i;
                    AbstractSubscriber in = new AbstractSubscriber() {
                        @Override
                        public void onNext(Object v) {
                            // The lock makes adds, completions and drains from different sources
                            // run one at a time, so a queue is never polled while another source
                            // adds to it.
                            synchronized (queues) {
                                queues[index].add(v == null ? NULL : v);
                                drain.run();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            synchronized (queues) {
                                // Only the first terminal event gets through; onError itself is
                                // called outside the lock.
                                if (ended[0]) {
                                    return;
                                }
                                ended[0] = true;
                            }
                            child.onError(e);
                        }

                        @Override
                        public void onCompleted() {
                            synchronized (queues) {
                                done[index] = true;
                                drain.run();
                            }
                        }
                    };
                    child.add(in);
                    sources[i].unsafeSubscribe(in);
                }
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onCompleted() {
                // After sources have arrived, the outer completion is ignored, because the inner
                // sources decide the end; an outer stream that completes before any array
                // completes the child.
                if (!started) {
                    child.onCompleted();
                }
            }
        };
    }
}
