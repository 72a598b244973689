// Stand-in for AndroidX concurrent-futures (not in the local repository): the resolver and its completer.
package androidx.concurrent.futures;

/**
 * Completer just stores results, always returning true; AndroidX's completes a future.
 */
public final class CallbackToFutureAdapter {
    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    public static final class Completer<T> {
        public T value;
        public Throwable error;
        public boolean cancelled;

        public boolean set(T value) {
            this.value = value;
            return true;
        }

        public boolean setException(Throwable error) {
            this.error = error;
            return true;
        }

        public boolean setCancelled() {
            cancelled = true;
            return true;
        }
    }
}
