/*
 * Wraps a ca owner as an Action that returns one of two ca.a overload results, with kind choosing
 * between them.
 */
package app.dispatch2;

import app.functions.Action;

import com.inmobi.media.ca;

public final class LogFinalizerSupplier implements Action {
    public final int kind;
    public final ca target;

    public LogFinalizerSupplier(ca owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ca.a(this.target);
            default:
                // Any kind other than 0 uses the two-argument overload with the fixed label; kind
                // 0 uses the one-argument overload.
                return ca.a(this.target, "IncompleteLogFinalizer");
        }
    }
}
