package bitmap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Bitmap helpers, and the holder of the fill, spiral2 and threshold kernels' bitcode. The compiled
 * bitcode is not in the tree: the arrays are empty bitcode of the lengths the ScriptC classes copy,
 * and the host's RenderScript stand-in runs those kernels by name.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean isUsable(Bitmap bitmap) {
        return isValid(bitmap);
    }

    /** Recycles a bitmap that is still live; null or already recycled is skipped. */
    public static void recycle(Bitmap bitmap) {
        if (isValid(bitmap)) bitmap.recycle();
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static byte[] getBitCode32() {
        return new byte[5940];
    }

    public static byte[] getBitCode64() {
        return new byte[6152];
    }

    public static byte[] getThresholdBitCode32() {
        return new byte[2716];
    }

    public static byte[] getThresholdBitCode64() {
        return new byte[2844];
    }
}
