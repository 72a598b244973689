package androidx.compose.animation;

/**
 * The app's own string helper that the shrinker placed under this package name: builds keys of
 * the form prefix + first + separator + second.
 */
public final class PairKeys {
    private PairKeys() {
    }

    public static String pairKey(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /** (a - b) / c + d: a distance measured in steps, offset by d (the pixel board's snapping). */
    public static float stepsPlus(float a, float b, float c, float d) {
        return (a - b) / c + d;
    }
}
