// Stand-in for ExoPlayer 2: the DRM session listener and its dispatcher's renamed step; no DRM session runs here.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    class EventDispatcher {
        public static void d(EventDispatcher dispatcher, DrmSessionEventListener listener, int windowIndex) {
        }
    }
}
