/*
 * Action that returns the result of one of fourteen static Ll methods called on the stored host.
 * The method is chosen by mode on every invoke, and no method is shared between two mode values,
 * so each mode reaches a distinct Ll call.
 */
package app.dispatch2;

import com.inmobi.media.Ll;

import app.functions.Action;

public final class LlSupplier implements Action {
    public final int mode;
    public final Ll host;

    public LlSupplier(Ll host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 12 map, in order, to d, i, m, j, n, k, l, h, a, e, c, f and g. Mode 13 and
        // any other unlisted value, negatives included, go to Ll.b.
        switch (this.mode) {
            case 0:
                return Ll.d(this.host);
            case 1:
                return Ll.i(this.host);
            case 2:
                return Ll.m(this.host);
            case 3:
                return Ll.j(this.host);
            case 4:
                return Ll.n(this.host);
            case 5:
                return Ll.k(this.host);
            case 6:
                return Ll.l(this.host);
            case 7:
                return Ll.h(this.host);
            case 8:
                return Ll.a(this.host);
            case 9:
                return Ll.e(this.host);
            case 10:
                return Ll.c(this.host);
            case 11:
                return Ll.f(this.host);
            case 12:
                return Ll.g(this.host);
            default:
                return Ll.b(this.host);
        }
    }
}
