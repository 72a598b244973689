// Stand-in for gRPC's state-change callback under a renamed name.
package app.runnables;

public class CallbackRunnable implements Runnable {
    public final Runnable callback;

    public CallbackRunnable(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.run();
    }
}
