/*
 * Pairs a TouchHandler with an I8.j_2 that is built from the given size and a second argument of
 * 0.
 */
package app.image.cache;

public final class CacheKey2 {

    public final TouchHandler source;
    public final I8.j_2 lock;

    /**
     * Any CacheKey2 equals any other CacheKey2 whatever its fields hold, and hashCode returns the
     * class's hash to match, so all instances act as one key in a map.
     */
    @Override
    public final boolean equals(java.lang.Object obj) {
        return obj instanceof CacheKey2;
    }

    @Override
    public final int hashCode() {
        return CacheKey2.class.hashCode();
    }

    public CacheKey2(int size, TouchHandler source) {
        this.source = source;
        int limit = I8.k.a;
        this.lock = new I8.j_2(size, 0);
    }
}
