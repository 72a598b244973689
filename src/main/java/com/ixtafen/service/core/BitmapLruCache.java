/*
 * Keeps decoded bitmaps in memory under string keys and evicts the least recently used ones once
 * their total byte size passes maxSize.
 */
package com.ixtafen.service.core;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        // A null or recycled bitmap counts as 0. Any other bitmap counts its byte count, so
        // maxSize is a byte budget; for example, a 100x100 ARGB_8888 bitmap costs 40000.
        return bitmap == null || bitmap.isRecycled() ? 0 : bitmap.getByteCount();
    }
}
