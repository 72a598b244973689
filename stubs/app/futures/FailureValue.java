// Stand-in for Guava's AbstractFuture.Failure under a renamed name.
package app.futures;

public class FailureValue {
    public final Throwable exception;

    public FailureValue(Throwable exception) {
        this.exception = exception;
    }
}
