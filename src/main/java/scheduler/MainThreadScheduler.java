/*
 * Lazily creates one process-wide holder of a HandlerScheduler bound to the main Looper, and get
 * returns that same scheduler on every call.
 */
package scheduler;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public final class MainThreadScheduler {

    public static final AtomicReference<MainThreadScheduler> instance = new AtomicReference<>();

    public final HandlerScheduler mainThread;

    public MainThreadScheduler() {
        // Installs the default hook if none is set, using the same compare-and-set pattern as
        // HandlerWorker.
        AtomicReference<p9.b_2> hookRef = p9.a_2.b.a;
        if(hookRef.get() == null) {
            p9.b_2 defaultHook = p9.b_2.a;
            while(!hookRef.compareAndSet(null, defaultHook)) {
                if(hookRef.get() != null) {
                    break;
                }
            }
        }
        hookRef.get().getClass();
        this.mainThread = new HandlerScheduler(Looper.getMainLooper());
    }

    /**
     * Lock-free: a caller that loses the compare-and-set race drops its own instance and returns
     * the one already published. All callers therefore get the same scheduler, though more than
     * one instance may be built.
     */
    public static HandlerScheduler get() {
        MainThreadScheduler current;
        while(true) {
            current = instance.get();
            if(current != null) {
                break;
            }

            current = new MainThreadScheduler();
            do {
                if(instance.compareAndSet(null, current)) {
                    return current.mainThread;
                }
            } while(instance.get() == null);
        }

        return current.mainThread;
    }
}
