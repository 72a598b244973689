package app.text;

/**
 * Builds indexed preference keys: prefix followed by the index.
 */
public final class Placeholder {
    private Placeholder() {
    }

    public static String indexedKey(int index, String prefix) {
        return prefix + index;
    }
}
