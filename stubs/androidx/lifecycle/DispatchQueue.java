// Stand-in for Lifecycle's DispatchQueue (not in lifecycle-runtime 2.5.1 as used here): its renamed dispatch step runs the queued work.
package androidx.lifecycle;

public final class DispatchQueue {
    public static void a(DispatchQueue queue, Runnable runnable) {
        runnable.run();
    }
}
