// Stand-in for AndroidX Media3: the audio renderer's event dispatcher; no renderer runs here, so no event is sent.
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    final class EventDispatcher {
        public static void l(EventDispatcher dispatcher, String decoderName) {
        }
    }
}
