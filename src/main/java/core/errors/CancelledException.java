/*
 * A single shared instance, given an empty stack trace once when the class loads.
 */
package core.errors;

public final class CancelledException extends StacklessException {
    public static final CancelledException INSTANCE = new CancelledException();
    static {
        INSTANCE.setStackTrace(EMPTY_STACK);
    }
}
