/*
 * Base subscriber that holds back demand until a Producer is attached, then forwards it. While no
 * producer is set, request adds counts into requested, where Long.MIN_VALUE means nothing has been
 * asked yet. setProducer then does one of three things: hands the producer to the parent when
 * nothing was requested and a parent exists, requests everything, or requests the stored total.
 * Unsubscribing goes through a SubscriptionList that may be shared with the parent.
 */
package app.reactive;

import subscriptions.SubscriptionList;

public abstract class AbstractSubscriber<T> implements Observer2<T>, Subscription, rx.Subscription {
    public final SubscriptionList subscriptions;
    public final AbstractSubscriber parent;
    public Producer producer;
    /**
     * Long.MIN_VALUE marks that request was never called, since any real total is zero or more.
     */
    public long requested = Long.MIN_VALUE;

    public AbstractSubscriber() {
        this(null, false);
    }

    public AbstractSubscriber(AbstractSubscriber parent, boolean shareSubscriptions) {
        this.parent = parent;
        // Sharing needs a parent, so a true flag with a null parent still gets its own list; with
        // a shared list, unsubscribing the child also unsubscribes the parent.
        this.subscriptions = (!shareSubscriptions || parent == null) ? new SubscriptionList(1) : parent.subscriptions;
    }

    public final void add(Subscription s) {
        this.subscriptions.add2(s);
    }

    @Override
    public abstract void onError(Throwable th);

    @Override
    public abstract void onNext(T t);

    public void onStart() {
    }

    public final void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException(android.support.v4.media.session.JoinHelpers.withNumber(n,
                    "number requested cannot be negative: "));
        }
        Producer producer = null;
        synchronized (this) {
            Producer producer2 = this.producer;
            if (producer2 == null) {
                long requested = this.requested;
                if (requested == Long.MIN_VALUE) {
                    this.requested = n;
                } else {
                    // Adding past Long.MAX_VALUE wraps negative; for example MAX_VALUE - 1 plus 5
                    // goes below zero, so the total is capped at MAX_VALUE, which means unbounded.
                    long total = requested + n;
                    if (total < 0) {
                        this.requested = Long.MAX_VALUE;
                    } else {
                        this.requested = total;
                    }
                }
            } else {
                producer = producer2;
            }
        }
        // The producer is called after the lock is released, so its request code never runs while
        // this subscriber's monitor is held.
        if (producer != null) {
            producer.request(n);
        }
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    public void setProducer(Producer p) {
        long toRequest;
        boolean passToSubscriber;
        synchronized (this) {
            toRequest = this.requested;
            this.producer = p;
            // Both the stored demand and the decision are read under the lock, so a concurrent
            // request cannot slip in between them.
            passToSubscriber = this.parent != null && toRequest == Long.MIN_VALUE;
        }
        if (passToSubscriber) {
            this.parent.setProducer(p);
        } else if (toRequest == Long.MIN_VALUE) {
            // With no stored demand and no parent, everything is requested.
            p.request(Long.MAX_VALUE);
        } else {
            p.request(toRequest);
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.unsubscribed;
    }
}
