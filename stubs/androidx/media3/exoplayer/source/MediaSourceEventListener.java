// Stand-in for AndroidX Media3 ExoPlayer: the media-source listener and its dispatcher's load-error step under its
// renamed name; no player runs here, so no event reaches the listener.
package androidx.media3.exoplayer.source;

import java.io.IOException;

public interface MediaSourceEventListener {
    class EventDispatcher {
        public static void f(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info,
                              MediaLoadData data, IOException error, boolean cancelled) {
        }

        public static void e(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData data) {
        }
    }
}
