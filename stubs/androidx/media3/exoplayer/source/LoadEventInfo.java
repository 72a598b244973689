// Stand-in for AndroidX Media3 ExoPlayer: a media load's details, carried only.
package androidx.media3.exoplayer.source;

public final class LoadEventInfo {
}
