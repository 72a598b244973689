/*
 * Runnable that calls a static l1_2 method on the stored host each time it runs. Mode 0 calls
 * l1_2.b and every other mode calls l1_2.c.
 */
package app.dispatch2;

import com.inmobi.media.l1_2;

public final class L1ActionRunner implements Runnable {
    public final int mode;
    public final l1_2 host;

    public L1ActionRunner(l1_2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                l1_2.b(this.host);
                return;
            default:
                l1_2.c(this.host);
                return;
        }
    }
}
