/*
 * Runnable that invokes a single-argument static va method on the stored host. Mode 0 uses va.b,
 * mode 1 uses va.c, and any other value uses va.a.
 */
package app.dispatch2;

import com.inmobi.media.va;

public final class VaTaskRunner implements Runnable {
    public final int mode;
    public final va host;

    public VaTaskRunner(va host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                va.b(this.host);
                return;
            case 1:
                va.c(this.host);
                return;
            default:
                va.a(this.host);
                return;
        }
    }
}
