package util;

import android.graphics.Bitmap;

/**
 * Bitmap helper of the drawing view: frees a bitmap that may be null or already freed.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
