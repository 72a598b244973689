package app.task2;

/**
 * Counts a failure as one finished part of a parallel collection. The last part to finish runs the
 * completion callback.
 */
public final class ParallelFailureHandler implements ErrorListener {

    public final image.cache.ImageCache counter;
    public final app.support.CacheFileNames collector;

    public ParallelFailureHandler(image.cache.ImageCache counter, app.support.CacheFileNames collector) {
        this.counter = counter;
        this.collector = collector;
    }

    /**
     * Each call overwrites collector.error, so only the last failure's message is kept.
     */
    @Override
    public void onFailure(String message) {
        // Adds the error to the signal collector.
        collector.error = message;
        // Decrements the counter and runs its callback once it reaches zero.
        image.cache.ImageCache cache = counter;
        // Locking the shared counter keeps concurrent decrements from being lost. The callback
        // runs while the lock is still held.
        synchronized (cache) {
            if (--cache.remaining <= 0) {
                Runnable onComplete = (Runnable) cache.onComplete;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }
}
