// Stand-in for AndroidX Media3 ExoPlayer's decoder reuse evaluation: carried only; no player runs here.
package androidx.media3.exoplayer;

public final class DecoderReuseEvaluation {
}
