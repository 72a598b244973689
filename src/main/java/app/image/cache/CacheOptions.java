/*
 * Immutable pair of an enabled flag and a maxAge, with EMPTY as the shared default that is
 * disabled and has zero age.
 */
package app.image.cache;

public final class CacheOptions {

    public static final CacheOptions EMPTY = new CacheOptions(false, 0);

    public final boolean enabled;
    public final int maxAge;

    public CacheOptions(boolean enabled, int maxAge) {
        this.enabled = enabled;
        this.maxAge = maxAge;
    }
}
