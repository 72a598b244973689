package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool that work goes to once inline runs are nested too deep.
 */
public final class DefaultExecutors {
    public static final DefaultExecutors shared = new DefaultExecutors();

    public final ExecutorService executor = Executors.newCachedThreadPool();
}
