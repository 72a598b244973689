package app.support;

import android.os.Handler;
import android.os.Looper;

import app.ui2.AutoShutdownExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The feedback module's threads: a background executor for network and image work, and the main
 * thread's handler that results are posted to. The same name also carries a collector's result
 * (data and error) for the ad SDK steps that read it.
 */
public class CacheFileNames {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AutoShutdownExecutor executor = new AutoShutdownExecutor(0, 2, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue(), r -> new Thread(r, "feedback"));

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    public Object data;
    public Object error;
}
