/*
 * Subscription whose state lives in one atomic reference, with behaviour picked by kind. Kinds 0
 * and 1 hold a SubscriptionRef: set swaps in a new subscription with compare-and-set, and kind 1
 * also unsubscribes the one it replaced. A set after unsubscribe cancels the new subscription at
 * once. Kind 2 holds a ZeroArgAction that unsubscribe runs at most once, leaving EMPTY in its
 * place.
 */
package subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import app.reactive.Subscription;
import subscriptions.internal.SubscriptionRef;
import subscriptions.internal.Unsubscribed;
import util.functional.ZeroArgAction;

public final class AtomicSubscription implements Subscription {
    /**
     * Sentinel for kind 2: once it is stored the action has been taken, and isUnsubscribed returns
     * true.
     */
    public static final NoopAction EMPTY = new NoopAction(0);
    public final int kind;
    public final AtomicReference ref;

    public AtomicSubscription(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                ref = new SubscriptionRef();
                break;
            case 2:
                ref = new AtomicReference();
                break;
            default:
                ref = new SubscriptionRef();
                break;
        }
    }

    /**
     * Kind 2 with a starting action. The int constructor with kind 2 starts with null, which
     * unsubscribe treats as nothing to run.
     */
    public AtomicSubscription(ZeroArgAction zeroArgAction) {
        this.kind = 2;
        this.ref = new AtomicReference(zeroArgAction);
    }

    public void set(Subscription subscription) {
        switch (kind) {
            case 0:
                if (subscription == null) {
                    throw new IllegalArgumentException("Subscription can not be null");
                }
                SubscriptionRef subscriptionRef = (SubscriptionRef) ref;
                // Retries until the compare-and-set wins; a concurrent set in between makes it
                // reread the current value.
                while (true) {
                    Subscription current = subscriptionRef.get();
                    if (current == Unsubscribed.INSTANCE) {
                        subscription.unsubscribe();
                        return;
                    } else if (subscriptionRef.compareAndSet(current, subscription)) {
                        return;
                    }
                }
            default:
                if (subscription == null) {
                    throw new IllegalArgumentException("Subscription can not be null");
                }
                SubscriptionRef serialRef = (SubscriptionRef) ref;
                while (true) {
                    Subscription previous = serialRef.get();
                    if (previous == Unsubscribed.INSTANCE) {
                        subscription.unsubscribe();
                        return;
                    } else if (serialRef.compareAndSet(previous, subscription)) {
                        // the replaced subscription is released once the new one is in place
                        if (previous != null) {
                            previous.unsubscribe();
                        }
                        return;
                    }
                }
        }
    }

    @Override
    public final void unsubscribe() {
        switch (kind) {
            case 0:
                ((SubscriptionRef) ref).unsubscribe();
                break;
            case 1:
                ((SubscriptionRef) ref).unsubscribe();
                break;
            default:
                AtomicReference atomicReference = ref;
                ZeroArgAction zeroArgAction = (ZeroArgAction) atomicReference.get();
                NoopAction noopAction = EMPTY;
                if (zeroArgAction != noopAction) {
                    // getAndSet hands the real action to only one of several racing callers, so it
                    // runs once even if unsubscribe is called from two threads.
                    ZeroArgAction previous = (ZeroArgAction) atomicReference.getAndSet(noopAction);
                    if (previous != null && previous != noopAction) {
                        previous.call();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        switch (kind) {
            case 0:
                return ((SubscriptionRef) ref).isUnsubscribed();
            case 1:
                return ((SubscriptionRef) ref).isUnsubscribed();
            default:
                // Only kind 2 reaches here; a null action counts as still subscribed until
                // unsubscribe stores EMPTY.
                return ref.get() == EMPTY;
        }
    }
}
