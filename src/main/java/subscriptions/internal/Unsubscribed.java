package subscriptions.internal;

import app.reactive.Subscription;

/**
 * The marker a subscription holder keeps once it has been unsubscribed.
 */
public enum Unsubscribed implements Subscription {
    INSTANCE;

    @Override
    public boolean isUnsubscribed() {
        return true;
    }

    @Override
    public void unsubscribe() {
    }
}
