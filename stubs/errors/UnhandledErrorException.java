// Stand-in for an SDK-internal type under its renamed name (not on Maven Central), named by the
// merged callback app.adcard.NoOpCallbacks: the error thrown when nothing handles an error.
package errors;

public final class UnhandledErrorException extends RuntimeException {
    public UnhandledErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
