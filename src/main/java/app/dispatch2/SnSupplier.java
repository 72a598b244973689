/*
 * Action that returns Sn.a applied to the stored host when mode is 0, and Sn.b for any other mode.
 * The call runs again on every invoke.
 */
package app.dispatch2;

import com.inmobi.media.Sn;

import app.functions.Action;

public final class SnSupplier implements Action {
    public final int mode;
    public final Sn host;

    public SnSupplier(Sn host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Sn.a(this.host);
            default:
                return Sn.b(this.host);
        }
    }
}
