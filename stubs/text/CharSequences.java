// Stand-in for Kotlin's CharSequence.lastIndex under its renamed name.
package text;

public final class CharSequences {
    private CharSequences() {
    }

    public static int lastIndex(CharSequence text) {
        return text.length() - 1;
    }
}
