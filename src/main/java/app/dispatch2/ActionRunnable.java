/*
 * Wraps one of five static calls on an a2_2 owner in a Runnable so it can be queued and run later,
 * with kind choosing which call runs.
 */
package app.dispatch2;

import com.inmobi.media.a2_2;

public final class ActionRunnable implements Runnable {
    /**
     * Set once in the constructor; values 0 to 3 pick their own branch, and every other value,
     * including negatives, runs a2_2.b.
     */
    public final int kind;
    public final a2_2 target;

    public ActionRunnable(a2_2 owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The owner is passed as the only argument, and nothing is returned or caught.
        switch (this.kind) {
            case 0:
                a2_2.f(this.target);
                return;
            case 1:
                a2_2.d(this.target);
                return;
            case 2:
                a2_2.a(this.target);
                return;
            case 3:
                a2_2.c(this.target);
                return;
            default:
                a2_2.b(this.target);
                return;
        }
    }
}
