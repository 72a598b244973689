/*
 * Wraps one of four static ja calls on a stored owner as a Runnable: kind 0 maps to ja.c, 1 to
 * ja.a, 2 to ja.e, and every other value to ja.b.
 */
package app.dispatch2;

import com.inmobi.media.ja;

public final class LifecycleRunnable implements Runnable {
    public final int kind;
    public final ja target;

    public LifecycleRunnable(ja owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ja.c(this.target);
                return;
            case 1:
                ja.a(this.target);
                return;
            case 2:
                ja.e(this.target);
                return;
            default:
                ja.b(this.target);
                return;
        }
    }
}
