package strings;

/** The app's outlined string helper: the prefix followed by the number (e.g. "normal" and 3 give "normal3"). */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
