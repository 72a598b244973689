/*
 * Static helpers for color picking: clamping a value into a range, linear remapping between
 * ranges, and bitmap creation with one retry after a memory error.
 */
package ixtafen.com.createboard.util;

import android.graphics.Bitmap;

public class ColorPickerUtil {
    public static float clamp(float value, float min, float max){
        // Applies max last, so if min exceeds max the result is max.
        return Math.min(max, Math.max(value, min));
    }

    public static int clamp(int value, int min, int max){
        return Math.min(max, Math.max(value, min));
    }

    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config){
        try{
            return Bitmap.createBitmap(width, height, config);
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            System.gc();
            return Bitmap.createBitmap(width, height, config);
        }
    }

    public static double map(double value, double start1, double stop1, double start2, double stop2){
        // Example: map(5, 0, 10, 0, 100) gives 0 + 5/10 * 100 = 50. Equal start1 and stop1 divide
        // by zero.
        return start2 + (value - start1) / (stop1 - start1) * (stop2 - start2);
    }
}
