/*
 * Action that returns the result of one of five static Lc methods applied to the stored host.
 * Modes 0 to 3 pick c, e, b and a. Mode 4 and any value outside 0 to 3 pick Lc.d.
 */
package app.dispatch2;

import com.inmobi.media.Lc;

import app.functions.Action;

public final class LcSupplier implements Action {
    public final int mode;
    public final Lc host;

    public LcSupplier(Lc host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Lc.c(this.host);
            case 1:
                return Lc.e(this.host);
            case 2:
                return Lc.b(this.host);
            case 3:
                return Lc.a(this.host);
            default:
                return Lc.d(this.host);
        }
    }
}
