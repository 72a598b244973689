// Stand-in for Cloud Firestore's util.Assert under its renamed name (internal consistency checks).
package assertions;

public final class Assert {
    private Assert() {
    }

    /** Always throws: an internal state the code never expects. */
    public static AssertionError fail(String format, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
    }

    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            throw fail(format, args);
        }
    }
}
