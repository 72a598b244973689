/*
 * Shares EMPTY, a kind 0 stub that always reports itself unsubscribed.
 */
package subscriptions;

public abstract class Subscriptions {
    public static final SubscriptionStub EMPTY = new SubscriptionStub(0);
}
