// Stand-in for ExoPlayer 2: the listener set's event shape and its renamed delivery step.
package com.google.android.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }

    public static void a(CopyOnWriteArraySet listeners, int eventFlag, Event event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
