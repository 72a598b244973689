// Stand-in for AndroidX Media3: the default audio sink's renamed track-released step; no audio track runs here, so the listener is told nothing.
package androidx.media3.exoplayer.audio;

public final class DefaultAudioSink {
    public static void b(AudioSink.Listener listener, AudioSink.AudioTrackConfig config) {
    }
}
