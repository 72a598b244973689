/*
 * Runnable that hands the la host and the InMobi AdMetaInfo it was built with to la.b for mode 0.
 * Any other mode hands them to la.a when it runs.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.la;

public final class LaAdRunner implements Runnable {
    public final int mode;
    public final la host;
    public final AdMetaInfo info;

    public LaAdRunner(la host, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.host = host;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                la.b(this.host, this.info);
                return;
            default:
                la.a(this.host, this.info);
                return;
        }
    }
}
