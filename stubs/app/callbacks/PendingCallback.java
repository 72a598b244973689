// Stand-in for Digital Turbine Ignite's deferred callback, posted to the main thread.
package app.callbacks;

public class PendingCallback implements Runnable {
    public final Runnable callback;

    public PendingCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.run();
        }
    }
}
