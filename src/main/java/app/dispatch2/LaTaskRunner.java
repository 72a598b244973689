/*
 * Runnable that applies one single-argument static la method to the stored host. Mode 0 calls la.b
 * and mode 1 calls la.c. Any other value calls la.a.
 */
package app.dispatch2;

import com.inmobi.media.la;

public final class LaTaskRunner implements Runnable {
    public final int mode;
    public final la host;

    public LaTaskRunner(la host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                la.b(this.host);
                return;
            case 1:
                la.c(this.host);
                return;
            default:
                la.a(this.host);
                return;
        }
    }
}
