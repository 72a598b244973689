/*
 * Runnable that invokes one static Dk operation on the stored host when run. Mode 0 calls Dk.a and
 * mode 1 calls Dk.b. Any other value, including a negative one, calls Dk.c.
 */
package app.dispatch2;

import com.inmobi.media.Dk;

public final class DkTaskRunner implements Runnable {
    public final int mode;
    public final Dk host;

    public DkTaskRunner(Dk host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Dk.a(this.host);
                return;
            case 1:
                Dk.b(this.host);
                return;
            default:
                Dk.c(this.host);
                return;
        }
    }
}
