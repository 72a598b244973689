// Stand-in for AndroidX Media3 ExoPlayer: a track selection and its definition.
package androidx.media3.exoplayer.trackselection;

public interface ExoTrackSelection {
    final class Definition {
    }
}
