/*
 * Action that returns the result of a static Ec call on the stored host. Mode 0 uses Ec.b and any
 * other mode uses Ec.a.
 */
package app.dispatch2;

import com.inmobi.media.Ec;

import app.functions.Action;

public final class EcSupplier implements Action {
    public final int mode;
    public final Ec host;

    public EcSupplier(Ec host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Ec.b(this.host);
            default:
                return Ec.a(this.host);
        }
    }
}
