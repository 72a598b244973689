// Stand-in for AndroidX Media3 ExoPlayer: the loaded media's description, carried only.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
