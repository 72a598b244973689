// Stand-in for AndroidX Media3 ExoPlayer: the DRM session listener and its dispatcher's renamed step; no DRM session runs here.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    class EventDispatcher {
        public static void c(EventDispatcher dispatcher, DrmSessionEventListener listener, int windowIndex) {
        }

        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
        }
    }
}
