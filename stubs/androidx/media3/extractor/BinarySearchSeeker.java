// Stand-in for AndroidX Media3 extractor: the seeker's timestamp converter shape.
package androidx.media3.extractor;

public class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
