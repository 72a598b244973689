// Stands in for the Kotlin standard library's kotlin.math.roundToInt (MathKt) under the name the
// renaming build gave it; hands on to kotlin.math.
package utils;

public final class BitmapUtils {
    public static int roundToInt(double value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
