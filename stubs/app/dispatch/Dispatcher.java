// Stand-in for Firebase Realtime Database's event target under a renamed name: a serial executor.
package app.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Dispatcher {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
