/*
 * Receives a requested item count; AbstractSubscriber forwards its stored demand here.
 */
package app.reactive;

public interface Producer {
    void request(long j);
}
