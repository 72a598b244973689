// Stand-in for BidMachine's copy of Media3: the media-source listener and its dispatcher's load-error step under its
// renamed name; no player runs here, so no event reaches the listener.
package io.bidmachine.media3.exoplayer.source;

import java.io.IOException;

public interface MediaSourceEventListener {
    class EventDispatcher {
        public static void a(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo info,
                              MediaLoadData data, IOException error, boolean cancelled) {
        }
    }
}
