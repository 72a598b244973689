// Stands in for Coil's DiskLruCache under the name the renaming build gave it: entries on a file
// system; completing an edit releases the entry, and a failed edit deletes the files written.
package cache;

import java.io.IOException;
import java.util.LinkedHashMap;

import okio.FileSystem;
import okio.Path;

public class DiskCache {
    public final FileSystem fileSystem;
    public final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();

    public DiskCache(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    public static void completeEdit(DiskCache cache, Object editor, boolean success) {
        synchronized (cache) {
            for (CacheEntry entry : cache.entries.values()) {
                if (entry.currentEditor != editor) {
                    continue;
                }
                if (!success) {
                    for (Path file : entry.files) {
                        try {
                            cache.fileSystem.delete(file, false);
                        } catch (IOException ignored) {
                        }
                    }
                }
                entry.currentEditor = null;
                return;
            }
        }
    }
}
