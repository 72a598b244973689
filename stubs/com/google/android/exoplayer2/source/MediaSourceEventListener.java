// Stand-in for ExoPlayer 2: the media-source listener and its dispatcher's load-error step under its
// renamed name; no player runs here, so no event reaches the listener.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSourceEventListener {
    class EventDispatcher {
        public static void b(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info,
                              MediaLoadData data, IOException error, boolean cancelled) {
        }
    }
}
