/*
 * Receives a Subscription when subscribed and an error if one occurs.
 */
package app.reactive;

public interface Subscriber {
    void onSubscribe(Subscription subscription);
    void onError(Throwable t);
}
