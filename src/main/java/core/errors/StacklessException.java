package core.errors;

public abstract class StacklessException extends Exception {

    /** True when running under Surefire tests. */
    public static final boolean IN_TEST =
            System.getProperty("surefire.test.class.path") != null;

    /**
     * Shared zero-length array for setStackTrace calls.
     */
    public static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];

    /** Never records a stack trace. */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
