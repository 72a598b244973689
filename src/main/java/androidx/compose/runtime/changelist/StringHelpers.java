package androidx.compose.runtime.changelist;

import java.util.List;

/**
 * The app's own string helpers that the shrinker moved under this package: appending two parts to
 * a builder, joining two strings, starting a builder; also joining three, and the element counted
 * from the end of a list.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String appendBoth(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** The n-th element from the end: fromEnd(1, list) is the last one. */
    public static Object fromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    /** a * b + c + d: an offset of b times a past c, plus d (the pixel board's handle arrows). */
    public static int timesPlus(int a, int b, int c, int d) {
        return a * b + c + d;
    }

    /** (extent - count * size) / divisor: the start that centres count cells of the size. */
    public static float centredStart(int count, float size, float extent, float divisor) {
        return (extent - count * size) / divisor;
    }
}
