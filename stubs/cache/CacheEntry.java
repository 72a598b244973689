// Stands in for Coil's DiskLruCache.Entry under the name the renaming build gave it: the files of
// one cache entry and the editor writing it, if any.
package cache;

import java.util.ArrayList;

import okio.Path;

public final class CacheEntry {
    public final String key;
    public final ArrayList<Path> files = new ArrayList<>();
    public Object currentEditor;

    public CacheEntry(String key) {
        this.key = key;
    }
}
