/*
 * Wraps a U_2 owner as a no-argument Action that returns U_2.c for kind 0 and U_2.b for every
 * other value.
 */
package app.dispatch2;

import app.functions.Action;

import com.inmobi.media.U_2;

public final class SwitchedSupplier implements Action {
    public final int kind;
    public final U_2 target;

    public SwitchedSupplier(U_2 owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U_2.c(this.target);
            default:
                return U_2.b(this.target);
        }
    }
}
