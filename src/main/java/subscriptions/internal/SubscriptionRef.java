package subscriptions.internal;

import java.util.concurrent.atomic.AtomicReference;

import app.reactive.Subscription;

/**
 * Holds one subscription. Unsubscribing swaps in Unsubscribed and unsubscribes what was held;
 * after that every subscription handed in is unsubscribed at once by its holder.
 */
public final class SubscriptionRef extends AtomicReference<Subscription> {

    public boolean isUnsubscribed() {
        return get() == Unsubscribed.INSTANCE;
    }

    public void unsubscribe() {
        Subscription current = get();
        if (current != Unsubscribed.INSTANCE) {
            current = getAndSet(Unsubscribed.INSTANCE);
            if (current != null && current != Unsubscribed.INSTANCE) {
                current.unsubscribe();
            }
        }
    }
}
