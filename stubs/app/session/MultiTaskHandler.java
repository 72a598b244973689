// Stand-in for A settable task of the renamed SDK build (Guava's TrustedListenableFutureTask): its outcome.
package app.session;

public class MultiTaskHandler {
    public Object result;
    public Exception error;
    public boolean cancelled;

    public void cancelTask() {
        cancelled = true;
    }

    public void setTaskResult(Object result) {
        this.result = result;
    }

    public void setTaskError(Exception error) {
        this.error = error;
    }
}
