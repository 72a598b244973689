/*
 * Action that returns the result of one of eight static ue methods applied to the stored host.
 * Modes 0 to 6 select g, c, e, h, b, a and f in turn. Mode 7 and any other value select ue.d.
 */
package app.dispatch2;

import com.inmobi.media.ue;

import app.functions.Action;

public final class UeSupplier implements Action {
    public final int mode;
    public final ue host;

    public UeSupplier(ue host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ue.g(this.host);
            case 1:
                return ue.c(this.host);
            case 2:
                return ue.e(this.host);
            case 3:
                return ue.h(this.host);
            case 4:
                return ue.b(this.host);
            case 5:
                return ue.a(this.host);
            case 6:
                return ue.f(this.host);
            default:
                return ue.d(this.host);
        }
    }
}
