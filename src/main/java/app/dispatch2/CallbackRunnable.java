/*
 * Defers a callback invocation as a Runnable, pairing a Kotlin Function1 with a jh value and
 * routing both to one of three static helpers chosen by kind.
 */
package app.dispatch2;

import com.inmobi.media.fh;
import com.inmobi.media.jh;

import kotlin.jvm.functions.Function1;

public final class CallbackRunnable implements Runnable {
    public final jh extra;
    public final int kind;
    public final Function1 target;

    /**
     * The argument order is kind, jh, function, but the fields are swapped in role: target holds
     * the function and extra holds the jh.
     */
    public CallbackRunnable(int i, jh owner, Function1 function1) {
        this.kind = i;
        this.target = function1;
        this.extra = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 goes to fh.a rather than jh; kind 1 goes to jh.a, and any other value goes to
        // jh.b.
        switch (this.kind) {
            case 0:
                fh.a(this.target, this.extra);
                return;
            case 1:
                jh.a(this.target, this.extra);
                return;
            default:
                jh.b(this.target, this.extra);
                return;
        }
    }
}
