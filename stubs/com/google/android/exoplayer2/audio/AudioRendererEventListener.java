// Stand-in for ExoPlayer 2's AudioRendererEventListener (not in this build): the dispatcher's
// renamed decoder-released step; no audio renderer runs here, so there is no listener to tell.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
    final class EventDispatcher {
        public static void c(EventDispatcher dispatcher, String decoderName) {
        }
    }
}
