/*
 * Runnable that forwards the host, a view-like callback, a time value, a flag and a Qh session to
 * one of two L0_2.a overloads. Mode 0 treats the callback as an Activity and any other mode treats
 * it as a View. The object given to the constructor must therefore match the mode.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.L0_2;
import com.inmobi.media.Qh;

public final class L0TaskRunner implements Runnable {
    public final boolean flag;
    public final int mode;
    public final Qh session;
    public final long time;
    public final L0_2 host;
    /**
     * Typed as KeyEvent.Callback because Activity and View both implement it, so one field can
     * hold either; run casts it back.
     */
    public final KeyEvent.Callback view;

    public L0TaskRunner(L0_2 host, KeyEvent.Callback callback, long time, boolean flag, Qh session, int mode) {
        this.mode = mode;
        this.host = host;
        this.view = callback;
        this.time = time;
        this.flag = flag;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // If the mode and the callback type don't match, run throws ClassCastException
                // before L0_2 is reached.
                L0_2.a(this.host, (Activity) this.view, this.time, this.flag, this.session);
                return;
            default:
                L0_2.a(this.host, (View) this.view, this.time, this.flag, this.session);
                return;
        }
    }
}
