// Stand-in for BidMachine's copy of Media3: the listener set's event shape.
package io.bidmachine.media3.common.util;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }

    /** The per-listener delivery step (renamed): the event reaches each listener of the set. */
    public static void a(java.util.concurrent.CopyOnWriteArraySet listeners, int eventFlag, Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
