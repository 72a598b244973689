/*
 * Subscription with no state: unsubscribe does nothing, and isUnsubscribed is fixed by kind, true
 * for 0 and false for any other value.
 */
package subscriptions;

import app.reactive.Subscription;

public final class SubscriptionStub implements Subscription {
    public final int kind;

    public SubscriptionStub(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {
    }

    private final void doNothingElse() {
    }

    @Override
    public final void unsubscribe() {
        int i = kind;
    }

    @Override
    public final boolean isUnsubscribed() {
        switch (kind) {
            case 0:
                return true;
            default:
                return false;
        }
    }
}
