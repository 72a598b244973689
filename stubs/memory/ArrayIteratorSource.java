// Stands in for Coil's WeakMemoryCache (coil.memory, internal to Coil) under the name the renaming
// build gave it: bitmaps kept by weak reference under a memory-cache key.
package memory;

import android.graphics.Bitmap;

import java.util.Map;

import coil.memory.MemoryCache;

public interface ArrayIteratorSource {
    HistoryManager get(MemoryCache.Key key);

    void put(MemoryCache.Key key, Bitmap bitmap, Map<String, Object> extras, int size);

    void trimMemory(int level);
}
