/*
 * Builds push streams as chains of onSubscribe actions. Each operator wraps the source in a new
 * Observable2 whose action takes a downstream subscriber, makes an upstream subscriber for it and
 * subscribes that subscriber to the source. Subscribing therefore walks the chain from the last
 * operator back to the first, and items then flow forward through each operator's onNext to the
 * final subscriber. Every public subscribe overload ends in the one that wraps the target in a
 * guarding subscriber, while operators subscribe upstream through unsafeSubscribe or onSubscribe
 * directly, so no guard sits between stages. The scheduling operators register their worker with
 * the downstream subscriber.
 */
package app.reactive;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import observables.CachedSingle;
import rx.Scheduler;
import util.functional.ResultFunction;
import util.functional.SingleArgAction;

/**
 * The app's own copy of the RxJava 1 Observable, over its AbstractSubscriber: onSubscribe is
 * called with each subscriber and emits to it. Operators are ResultFunctions from the downstream
 * subscriber to the upstream one. Work is scheduled on RxJava's schedulers (Schedulers.io(), the
 * main-thread scheduler), as the callers pass them.
 */
public class Observable2<T> {
    /**
     * Runs once per subscription with the subscriber as its only argument; every operator casts
     * that argument to AbstractSubscriber, so it must be one.
     */
    public final SingleArgAction onSubscribe;

    public Observable2(SingleArgAction onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    /**
     * create and unsafeCreate build the same object; the guards are added only by
     * subscribe(AbstractSubscriber), not here.
     */
    public static <T> Observable2<T> create(SingleArgAction onSubscribe) {
        return new Observable2<>(onSubscribe);
    }

    public static <T> Observable2<T> unsafeCreate(SingleArgAction onSubscribe) {
        return new Observable2<>(onSubscribe);
    }

    /**
     * The value goes to CachedSingle, which the return type shows is itself an Observable2.
     */
    public static <T> Observable2<T> just(T value) {
        return new CachedSingle<>(value);
    }

    /** Calls the callable for each subscriber and emits its result, or its exception. */
    public static <T> Observable2<T> fromCallable(Callable<? extends T> callable) {
        // The callable runs again on every subscription, so two subscribers cause two calls.
        return create(o -> {
            AbstractSubscriber<T> s = (AbstractSubscriber<T>) o;
            T value;
            try {
                value = callable.call();
            } catch (Throwable e) {
                s.onError(e);
                return;
            }
            // The value is emitted only to a subscriber still subscribed, and onCompleted follows
            // at once, making this a one-item stream.
            if (!s.isUnsubscribed()) {
                s.onNext(value);
                s.onCompleted();
            }
        });
    }

    /** Subscribes downstream through the operator's upstream subscriber. */
    public final <R> Observable2<R> lift(ResultFunction operator) {
        // The order is fixed: the operator first turns the downstream child into an upstream
        // parent, then parent.onStart runs, then this stream's onSubscribe feeds parent.
        return create(o -> {
            AbstractSubscriber<R> child = (AbstractSubscriber<R>) o;
            try {
                AbstractSubscriber<T> parent = (AbstractSubscriber<T>) operator.apply(child);
                parent.onStart();
                onSubscribe.call(parent);
            } catch (Throwable e) {
                // An exception from the operator or from the source's onSubscribe goes to the
                // child, because the parent may not exist yet.
                child.onError(e);
            }
        });
    }

    public final <R> Observable2<R> map(ResultFunction func) {
        // Each item becomes exactly one item, so unlike filter, no extra request is needed.
        return lift(o -> new Forward<T, R>((AbstractSubscriber<R>) o) {
            @Override
            public void onNext(T t) {
                R r;
                try {
                    r = (R) func.apply(t);
                } catch (Throwable e) {
                    // A mapping failure drops the item, unsubscribes this stage and ends the child
                    // with the error.
                    fail(e);
                    return;
                }
                child.onNext(r);
            }
        });
    }

    /** Passes the items for which the function answers true. */
    public final Observable2<T> filter(ResultFunction predicate) {
        return lift(o -> new Forward<T, T>((AbstractSubscriber<T>) o) {
            @Override
            public void onNext(T t) {
                boolean pass;
                try {
                    // The answer is unboxed, so a null from the predicate throws
                    // NullPointerException here and ends the stream through fail.
                    pass = (Boolean) predicate.apply(t);
                } catch (Throwable e) {
                    fail(e);
                    return;
                }
                if (pass) {
                    child.onNext(t);
                } else {
                    // A rejected item asks upstream for one more, so items the downstream never
                    // sees do not use up its demand.
                    request(1);
                }
            }
        });
    }

    public final Observable2<T> doOnNext(SingleArgAction action) {
        return lift(o -> new Forward<T, T>((AbstractSubscriber<T>) o) {
            @Override
            public void onNext(T t) {
                try {
                    // The action runs before the item is passed on; if it throws, the item is not
                    // delivered and the stream ends with that error.
                    action.call(t);
                } catch (Throwable e) {
                    fail(e);
                    return;
                }
                child.onNext(t);
            }
        });
    }

    /**
     * Maps each item to an Observable2 and merges what they emit; completes when the source and
     * every inner stream have completed. The first error ends the whole stream.
     */
    public final <R> Observable2<R> flatMap(ResultFunction func) {
        return create(o -> {
            AbstractSubscriber<R> child = (AbstractSubscriber<R>) o;
            // active starts at 1 for the outer stream; each inner stream adds one and each
            // completion subtracts one. For example, an outer stream with two items takes active
            // to 3, and only the third completion brings it to 0 and completes the child.
            AtomicInteger active = new AtomicInteger(1);
            AtomicBoolean done = new AtomicBoolean();
            // lock serializes items and errors from inner streams that may run on different
            // threads, so the child gets one call at a time.
            Object lock = new Object();
            AbstractSubscriber<R> emit = new AbstractSubscriber<R>() {
                @Override
                public void onNext(R r) {
                    synchronized (lock) {
                        if (!done.get()) {
                            child.onNext(r);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    synchronized (lock) {
                        // done turns true at most once, so the first error wins and later items,
                        // errors and completions are dropped.
                        if (done.compareAndSet(false, true)) {
                            child.onError(e);
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    // The counter is decremented before done is checked, so a completion after an
                    // error still counts down but sends nothing.
                    if (active.decrementAndGet() == 0 && done.compareAndSet(false, true)) {
                        child.onCompleted();
                    }
                }
            };
            AbstractSubscriber<T> outer = new AbstractSubscriber<T>() {
                @Override
                public void onNext(T t) {
                    Observable2<R> inner;
                    try {
                        inner = (Observable2<R>) func.apply(t);
                    } catch (Throwable e) {
                        // If the mapping function throws, the outer subscription is cancelled
                        // before the error is sent.
                        unsubscribe();
                        emit.onError(e);
                        return;
                    }
                    // The count rises before the inner subscribe, so an inner stream that
                    // completes synchronously cannot reach zero while the outer one is still
                    // running.
                    active.incrementAndGet();
                    AbstractSubscriber<R> in = new AbstractSubscriber<R>() {
                        @Override
                        public void onNext(R r) {
                            emit.onNext(r);
                        }

                        @Override
                        public void onError(Throwable e) {
                            emit.onError(e);
                        }

                        @Override
                        public void onCompleted() {
                            emit.onCompleted();
                        }
                    };
                    // Each inner subscriber is registered with the child, the same way the outer
                    // one is at the end.
                    child.add(in);
                    inner.unsafeSubscribe(in);
                }

                @Override
                public void onError(Throwable e) {
                    emit.onError(e);
                }

                @Override
                public void onCompleted() {
                    emit.onCompleted();
                }
            };
            child.add(outer);
            // No guard is added here: emit already lets at most one terminal event reach the
            // child.
            unsafeSubscribe(outer);
        });
    }

    /** Subscribes to this stream on a worker of the scheduler. */
    public final Observable2<T> subscribeOn(Scheduler scheduler) {
        // The whole upstream subscription, including the source's onSubscribe work, runs as one
        // task on the worker, which is registered with the child before it is scheduled.
        return create(o -> {
            AbstractSubscriber<T> child = (AbstractSubscriber<T>) o;
            Scheduler.Worker worker = scheduler.createWorker();
            child.add(wrap(worker));
            // Forward already passes onError and onCompleted to the child; this override passes
            // the items.
            worker.schedule(() -> unsafeSubscribe(new Forward<T, T>(child) {
                @Override
                public void onNext(T t) {
                    child.onNext(t);
                }
            }));
        });
    }

    /** Delivers items and the terminal event on one worker of the scheduler, in order. */
    public final Observable2<T> observeOn(Scheduler scheduler) {
        // One worker per subscription, and a worker runs its tasks one after another, so items and
        // the terminal event keep their order.
        return lift(o -> {
            AbstractSubscriber<T> child = (AbstractSubscriber<T>) o;
            Scheduler.Worker worker = scheduler.createWorker();
            child.add(wrap(worker));
            // Built with child and true, the same form Forward uses to share the child's
            // subscriptions.
            return new AbstractSubscriber<T>(child, true) {
                @Override
                public void onNext(T t) {
                    worker.schedule(() -> {
                        // Items that reach the worker after the child has unsubscribed are
                        // dropped.
                        if (!child.isUnsubscribed()) {
                            child.onNext(t);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    worker.schedule(() -> {
                        child.onError(e);
                        // After the terminal event is delivered, the worker is released.
                        worker.unsubscribe();
                    });
                }

                @Override
                public void onCompleted() {
                    worker.schedule(() -> {
                        child.onCompleted();
                        worker.unsubscribe();
                    });
                }
            };
        });
    }

    /**
     * Subscribes with the usual guarantees: at most one terminal event, none after an
     * unsubscribe, an exception from onNext ends the stream as an error, and the subscriber is
     * unsubscribed once it has ended. Returns the subscriber as the subscription.
     */
    public final AbstractSubscriber<T> subscribe(AbstractSubscriber<? super T> subscriber) {
        // safe takes the caller's place in the chain; ended is a plain field, so events are
        // expected one at a time.
        AbstractSubscriber<T> safe = new AbstractSubscriber<T>((AbstractSubscriber) subscriber, true) {
            boolean ended;

            @Override
            public void onNext(T t) {
                if (ended) {
                    return;
                }
                try {
                    subscriber.onNext(t);
                } catch (Throwable e) {
                    // An exception thrown by the caller's onNext becomes onError on the same
                    // subscriber, after which ended blocks any later item.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ended) {
                    return;
                }
                ended = true;
                try {
                    subscriber.onError(e);
                } finally {
                    unsubscribe();
                }
            }

            @Override
            public void onCompleted() {
                if (ended) {
                    return;
                }
                ended = true;
                try {
                    subscriber.onCompleted();
                } finally {
                    unsubscribe();
                }
            }
        };
        // onStart runs on the caller's subscriber before the source starts, so it can set up
        // before the first item.
        subscriber.onStart();
        try {
            onSubscribe.call(safe);
        } catch (Throwable e) {
            // An exception from onSubscribe goes through safe, so a stream that has already ended
            // does not report it again.
            safe.onError(e);
        }
        // The caller's own subscriber is returned, so unsubscribing it is how the caller stops the
        // stream.
        return (AbstractSubscriber<T>) subscriber;
    }

    /** An RxJava observer or subscriber as the target; unsubscribing it stops this stream. */
    public final AbstractSubscriber<T> subscribe(rx.Observer<? super T> observer) {
        AbstractSubscriber<T> s = new AbstractSubscriber<T>() {
            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onCompleted() {
                observer.onCompleted();
            }
        };
        // When the target is an RxJava Subscriber, the adapter joins its subscriptions, so
        // unsubscribing the target reaches this stream.
        if (observer instanceof rx.Subscriber) {
            ((rx.Subscriber<?>) observer).add(s);
        }
        return subscribe(s);
    }

    /** One of the app's own observers as the target. */
    public final AbstractSubscriber<T> subscribe(Observer2<? super T> observer) {
        return subscribe(new AbstractSubscriber<T>() {
            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onCompleted() {
                observer.onCompleted();
            }
        });
    }

    /** Subscribes without the safety wrapper, as operators do for their upstream. */
    public final void unsafeSubscribe(AbstractSubscriber<? super T> subscriber) {
        // The subscriber gets the events directly: no ended flag and no automatic unsubscribe, and
        // a throw from onSubscribe goes straight to its onError.
        subscriber.onStart();
        try {
            onSubscribe.call(subscriber);
        } catch (Throwable e) {
            subscriber.onError(e);
        }
    }

    /**
     * Adapts an RxJava Subscription, such as a scheduler worker, to the app's Subscription by
     * delegating both methods.
     */
    static Subscription wrap(rx.Subscription s) {
        return new Subscription() {
            @Override
            public boolean isUnsubscribed() {
                return s.isUnsubscribed();
            }

            @Override
            public void unsubscribe() {
                s.unsubscribe();
            }
        };
    }

    /**
     * An operator's upstream subscriber that shares the downstream's subscriptions and passes the
     * terminal events on; an error raised by the operator's function unsubscribes and ends the
     * stream.
     */
    abstract static class Forward<T, R> extends AbstractSubscriber<T> {
        /**
         * The downstream subscriber that the subclasses' onNext emits to.
         */
        final AbstractSubscriber<R> child;

        Forward(AbstractSubscriber<R> child) {
            super(child, true);
            this.child = child;
        }

        /**
         * The stage unsubscribes first, so the source is stopped before the child sees the error.
         */
        void fail(Throwable e) {
            unsubscribe();
            child.onError(e);
        }

        @Override
        public void onError(Throwable e) {
            child.onError(e);
        }

        @Override
        public void onCompleted() {
            child.onCompleted();
        }
    }

    /** Only the items as the target; an error is thrown on, as RxJava's subscribe(onNext) does. */
    public final AbstractSubscriber<T> subscribe(util.functional.SingleArgAction onNext) {
        return subscribe(new AbstractSubscriber<T>() {
            @Override
            public void onNext(T t) {
                onNext.call(t);
            }

            @Override
            public void onError(Throwable e) {
                // The throw happens inside the guard's onError, whose finally still unsubscribes
                // before the exception leaves.
                throw new rx.exceptions.OnErrorNotImplementedException(e);
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
