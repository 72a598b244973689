// Stand-in for BidMachine's copy of Media3: the DRM session listener and its dispatcher's renamed step; no DRM session runs here.
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    class EventDispatcher {
        public static void f(EventDispatcher dispatcher, DrmSessionEventListener listener, int windowIndex) {
        }
    }
}
