// Stand-in for Kotlin's null-check intrinsic under a renamed name.
package app.checks;

public final class NullChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
