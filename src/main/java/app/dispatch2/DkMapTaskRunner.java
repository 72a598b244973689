/*
 * Runnable that applies one of two static Dk operations to a fixed host and parameter map. Mode 0
 * calls Dk.a and any other mode calls Dk.b. The constructor sets both fields and they never
 * change.
 */
package app.dispatch2;

import com.inmobi.media.Dk;

import java.util.Map;

public final class DkMapTaskRunner implements Runnable {
    public final int mode;
    public final Map params;
    public final Dk host;

    public DkMapTaskRunner(Dk host, Map params, int mode) {
        this.mode = mode;
        this.host = host;
        this.params = params;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Dk.a(this.host, this.params);
                return;
            default:
                Dk.b(this.host, this.params);
                return;
        }
    }
}
