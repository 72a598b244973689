package cache;

import com.ixtafen.service.core.CacheFactory;
import com.ixtafen.service.core.FileDownloader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A download cache that keeps the files of the last maxSize urls it was asked for: a cached file
 * never expires, and asking for one more url than maxSize deletes the file of the least recently
 * asked one.
 */
public final class LruCache implements CacheFactory {
    private final LinkedHashMap<String, File> files;

    public LruCache(final int maxSize) {
        files = new LinkedHashMap<String, File>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, File> eldest) {
                if (size() > maxSize) {
                    eldest.getValue().delete();
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public synchronized File getCacheFile(String url) {
        File file = FileDownloader.getFile(url);
        files.put(url, file);
        return file;
    }

    @Override
    public boolean isExpired(File target, String url) {
        return false;
    }
}
