// Stands in for the cancel step of a newer androidx.transition FragmentTransitionSupport (its
// renamed lambda a(cancelRunnable, transition, completeRunnable)); transition 1.2.0 has no such
// step. Without a cancel runnable the transition is cancelled (protected in 1.2.0, reachable from
// this package) and the completion runnable runs; otherwise the cancel runnable runs.
package androidx.transition;

public final class FragmentTransitionCancel {
    public static void a(Runnable cancelRunnable, Transition transition, Runnable completeRunnable) {
        if (cancelRunnable == null) {
            transition.cancel();
            completeRunnable.run();
        } else {
            cancelRunnable.run();
        }
    }
}
