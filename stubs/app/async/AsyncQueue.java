// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.async;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class AsyncQueue {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncQueue() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
