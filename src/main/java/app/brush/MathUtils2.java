/*
 * Static helpers for clamping, remapping between ranges, and linear interpolation.
 */
package app.brush;

import java.nio.ByteBuffer;

public abstract class MathUtils2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ByteBuffer.allocate(4);
    }

    /**
     * If min exceeds max, the result is max.
     */
    public static float clamp(float num, float min, float max) {
        return Math.min(max, Math.max(num, min));
    }

    /**
     * For example, remap(5, 0, 10, 100, 200) gives 150; equal oldMin and oldMax divide by zero,
     * giving NaN or infinity.
     */
    public static double remap(double num, double oldMin, double oldMax, double newMin, double newMax) {
        return newMin + (newMax - newMin) * ((num - (oldMin)) / (oldMax - oldMin));
    }

    public static float remapFloat(float num, float oldMin, float oldMax, float newMin, float newMax) {
        return newMin + (newMax - newMin) * (((num) - oldMin) / (oldMax - oldMin));
    }

    /** The value a fraction t of the way from a to b. */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
