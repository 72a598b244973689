// Stand-in for AndroidX Media3: the audio sink's listener and track config shapes.
package androidx.media3.exoplayer.audio;

public interface AudioSink {
    interface Listener {
    }

    final class AudioTrackConfig {
    }
}
