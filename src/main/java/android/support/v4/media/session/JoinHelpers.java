package android.support.v4.media.session;

/**
 * The renaming build's outlined helpers: string joins and a linear blend, written from their
 * callers.
 */
public final class JoinHelpers {
    private JoinHelpers() {
    }

    /** Text followed by a number: withNumber(5, "id ") is "id 5". */
    public static String withNumber(long n, String text) {
        return text + n;
    }

    /** Appends a number and a closing char to a builder and returns its text. */
    public static String appendNumberAnd(StringBuilder builder, int n, char end) {
        builder.append(n);
        builder.append(end);
        return builder.toString();
    }

    /** (a - b) * t + c: with c = b, the value t of the way from b to a. */
    public static float scaledDiffPlus(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /** Prefix, number, suffix: numberBetween(2, "palette_", "_size") is "palette_2_size". */
    public static String numberBetween(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** a + b + c, as a builder the caller appends to. */
    public static StringBuilder builderOf(String a, String b, String c) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        return builder;
    }
}
