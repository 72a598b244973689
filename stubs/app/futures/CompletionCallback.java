// Stand-in for Guava's FutureCallback under a renamed name.
package app.futures;

public interface CompletionCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
