/*
 * Exposes the static getters of a gj owner as separate no-argument Actions, one per kind value,
 * each returning the getter's result unchanged.
 */
package app.dispatch2;

import app.functions.Action;

import com.inmobi.media.gj;

public final class ProviderSupplier implements Action {
    public final int kind;
    public final gj target;

    public ProviderSupplier(gj owner, int i) {
        this.kind = i;
        this.target = owner;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        // Kind 0 maps to gj.a and 1 to gj.b; kinds 2 to 9 map to gj.l through gj.s, so kind 5
        // calls gj.o; kinds 10 to 17 map to gj.c through gj.j.
        switch (this.kind) {
            case 0:
                return gj.a(this.target);
            case 1:
                return gj.b(this.target);
            case 2:
                return gj.l(this.target);
            case 3:
                return gj.m(this.target);
            case 4:
                return gj.n(this.target);
            case 5:
                return gj.o(this.target);
            case 6:
                return gj.p(this.target);
            case 7:
                return gj.q(this.target);
            case 8:
                return gj.r(this.target);
            case 9:
                return gj.s(this.target);
            case 10:
                return gj.c(this.target);
            case 11:
                return gj.d(this.target);
            case 12:
                return gj.e(this.target);
            case 13:
                return gj.f(this.target);
            case 14:
                return gj.g(this.target);
            case 15:
                return gj.h(this.target);
            case 16:
                return gj.i(this.target);
            case 17:
                return gj.j(this.target);
            // Kind 18 and every out-of-range value, including negatives, call gj.k.
            default:
                return gj.k(this.target);
        }
    }
}
