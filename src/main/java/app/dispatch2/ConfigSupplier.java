/*
 * Wraps a ci owner as a no-argument Action that returns one of two static ci results: kind 0
 * selects ci.c, and every other value selects ci.b.
 */
package app.dispatch2;

import app.functions.Action;

import com.inmobi.media.ci;

public final class ConfigSupplier implements Action {
    public final int kind;
    public final ci target;

    public ConfigSupplier(int i, ci owner) {
        this.kind = i;
        this.target = owner;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ci.c(this.target);
            default:
                return ci.b(this.target);
        }
    }
}
