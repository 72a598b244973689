// Stand-in for AndroidX Media3: the listener set's event callbacks.
package androidx.media3.common.util;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, androidx.media3.common.FlagSet flags);
    }

    /** The per-listener delivery step (renamed): the event reaches each listener of the set. */
    public static void a(java.util.concurrent.CopyOnWriteArraySet listeners, int eventFlag, Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
