/*
 * Holds a single LRU cache that the whole process shares through the static instance field.
 */
package animation.keypath;

import androidx.collection.LruCache;

public final class CompositionCache {
    public static final CompositionCache instance = new CompositionCache();
    public final LruCache cache = new LruCache<>(10485760);
}
