// Stand-in for AndroidX Media3 extractor: FLAC stream metadata (sample rate), its sample number for a time.
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;

    public FlacStreamMetadata(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public long getSampleNumber(long timeUs) {
        return timeUs * sampleRate / 1000000L;
    }
}
