/*
 * Runnable that passes the stored l1_2 host and ci tracker to a static l1_2 method. Mode 0 selects
 * a and any other mode selects b, both being the two-argument forms. The constructor sets both
 * references once.
 */
package app.dispatch2;

import com.inmobi.media.ci;
import com.inmobi.media.l1_2;

public final class L1TaskRunner implements Runnable {
    public final int mode;
    public final l1_2 host;
    public final ci tracker;

    public L1TaskRunner(l1_2 host, ci tracker, int mode) {
        this.mode = mode;
        this.host = host;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                l1_2.a(this.host, this.tracker);
                return;
            default:
                l1_2.b(this.host, this.tracker);
                return;
        }
    }
}
