package androidx.constraintlayout.widget;

/**
 * The app's own small helpers that the shrinker placed under this package name (string and grid
 * arithmetic of the coloring and pixel-art screens).
 */
public final class TextHelpers {
    private TextHelpers() {
    }

    /** The text with its last dropCount characters removed, from start on. */
    public static String dropLast(int dropCount, int start, String text) {
        return text.substring(start, text.length() - dropCount);
    }

    /** The number followed by the suffix. */
    public static String withSuffix(int value, String suffix) {
        return value + suffix;
    }

    /** The pixel position of cell (cell - back) on a grid of the given step that starts at origin. */
    public static int cellPosition(int cell, int back, int step, int origin) {
        return (cell - back) * step + origin;
    }

    /** Appends the text and logs the whole line under the tag. */
    public static void appendAndLog(StringBuilder builder, String text, String tag) {
        builder.append(text);
        android.util.Log.d(tag, builder.toString());
    }

    /** Appends the three parts to the builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
