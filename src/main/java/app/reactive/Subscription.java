/*
 * Cancellation handle: unsubscribe cancels and isUnsubscribed reports whether it has been
 * cancelled.
 */
package app.reactive;

public interface Subscription {
    boolean isUnsubscribed();

    void unsubscribe();
}
