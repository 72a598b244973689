/*
 * Action that returns the result of a static l1_2 call on the stored host. Mode 0 uses d and mode
 * 1 uses e. Any other mode, including 2, falls through to l1_2.a.
 */
package app.dispatch2;

import com.inmobi.media.l1_2;

import app.functions.Action;

public final class L1Supplier implements Action {
    public final int mode;
    public final l1_2 host;

    public L1Supplier(l1_2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return l1_2.d(this.host);
            case 1:
                return l1_2.e(this.host);
            default:
                return l1_2.a(this.host);
        }
    }
}
