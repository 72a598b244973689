// Stands in for Crashlytics' workers (renamed workers.WorkerPool): the background executor.
package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkerPool {
    public final ExecutorService background = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crashlytics-background");
        t.setDaemon(true);
        return t;
    });
}
