/*
 * Callback contract for receiving items, completion and errors from a source.
 */
package app.reactive;

public interface Observer2<T> {
    void onCompleted();

    void onError(Throwable th);

    void onNext(T t);
}
