// Stands in for Firestore's LruGarbageCollector (renamed storage.GarbageCollector): its delays and
// its params' cache-size threshold (-1 turns collection off).
package storage;

public class GarbageCollector {
    public static final long INITIAL_DELAY_MS = 60 * 1000L;
    public static final long REGULAR_DELAY_MS = 5 * 60 * 1000L;

    public final Params params;

    public GarbageCollector(Params params) {
        this.params = params;
    }

    public static final class Params {
        public final long threshold;

        public Params(long threshold) {
            this.threshold = threshold;
        }
    }
}
