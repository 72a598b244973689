/*
 * Decodes image files into bitmaps, caches them in a static BitmapLruCache keyed by file path, and
 * sets them on an ImageView. The bitmap is applied only while the view's tag equals the URL, and
 * the tag is then cleared, so a view retagged for another URL keeps its newer request.
 */
package com.ixtafen.service.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class ImageLoader {
    public static BitmapLruCache bitmapCache;
    /**
     * The cast applies before the division; for example, a 268435456-byte heap limit gives
     * 29826161 bytes for cached bitmaps.
     */
    public static final int maxCacheSize = (int) Runtime.getRuntime().maxMemory() / 9;
    public static final ImageLoader instance = new ImageLoader();
    public static final FileDownloader downloader = new FileDownloader();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean enabled = false;

    public ImageLoader() {
        if (bitmapCache == null) {
            bitmapCache = new BitmapLruCache(maxCacheSize);
        }
    }

    public final void showBitmap(ImageView view, String path, String url) {
        Bitmap bitmap = bitmapCache.get(path);
        if (bitmap == null || bitmap.isRecycled()) {
            Uri uri = Uri.parse(path);
            bitmap = BitmapFactory.decodeFile(uri.getPath());
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmapCache.put(path, bitmap);
            }
        }
        if (bitmap != null && !bitmap.isRecycled() && url.equals(view.getTag())) {
            view.setTag(null);
            Bitmap finalBitmap = bitmap;
            // Decoding runs on the calling thread; only setImageBitmap is posted to the main
            // looper.
            mainHandler.post(() -> view.setImageBitmap(finalBitmap));
        }
    }

}
