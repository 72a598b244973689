// Stands in for the renamed argument checks (Guava Preconditions) called by app.callstate.UnaryClientCall.
package checks;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }

    /** Fails with the formatted message when the expression is false. */
    public static void check(boolean expression, String format, Object... args) {
        if (!expression) throw new IllegalArgumentException(String.format(format, args));
    }

    /** Fails with the message when the condition is false (the database's hard assert). */
    public static void check(String message, boolean condition) {
        if (!condition) throw new AssertionError(message);
    }
}
