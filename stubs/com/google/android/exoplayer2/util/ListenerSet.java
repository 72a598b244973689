// Stand-in for ExoPlayer 2: the listener set's event shape.
package com.google.android.exoplayer2.util;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
