package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor that deep nested work is handed to (one thread per core).
 */
public final class DefaultExecutors {
    public static final DefaultExecutors shared = new DefaultExecutors();

    public final ExecutorService executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private DefaultExecutors() {
    }
}
