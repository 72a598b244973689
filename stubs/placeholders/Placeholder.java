// Stands in for the Kotlin standard library's TODO() under the name the renaming build gave it: the
// branch it marks was never written, so reaching it throws.
package placeholders;

public final class Placeholder {
    private Placeholder() {
    }

    public static void todo(Object value) {
        throw new kotlin.NotImplementedError("An operation is not implemented: " + value);
    }
}
