/*
 * Maps a URL to its local cache file and judges whether that file is expired.
 */
package com.ixtafen.service.core;

import java.io.File;

public interface CacheFactory {
    File getCacheFile(String url);

    boolean isExpired(File target, String url);
}
