// Stand-in for AndroidX Media3 ExoPlayer: the audio renderer listener and its dispatcher's renamed input-format step; no player runs here.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    class EventDispatcher {
        public static void h(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        }

        public static void l(EventDispatcher dispatcher, String decoderName) {
        }
    }
}
