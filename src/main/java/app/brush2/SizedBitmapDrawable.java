/*
 * BitmapDrawable whose reported intrinsic width and height come from two writable fields instead
 * of the bitmap. Both read as 0 until they are assigned.
 */
package app.brush2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class SizedBitmapDrawable extends BitmapDrawable {
    public int intrinsicWidth;
    public int intrinsicHeight;

    public SizedBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }
}
