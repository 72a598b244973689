// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.persistence;

/** The cache size limit, in bytes. */
public class CachePolicy {
    public final long cacheSize;

    public CachePolicy(long cacheSize) {
        this.cacheSize = cacheSize;
    }
}
