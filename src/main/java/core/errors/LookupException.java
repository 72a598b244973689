/*
 * Checked exception with the three usual constructors: no arguments, a message, or a wrapped
 * cause.
 */
package core.errors;

/**
 * Thrown by {@link Resolver}.
 */
public final class LookupException extends Exception {

    public LookupException() {
    }

    public LookupException(String message) {
        super(message);
    }

    public LookupException(Throwable cause) {
        super(cause);
    }

}
