/*
 * Touch listener that lets one of four static Q5_2 methods handle each event for the stored host.
 * The boolean that method returns tells Android whether the event was consumed. Mode 0 uses d, 1
 * uses a, 2 uses b, and any other value uses c.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Q5_2;

public final class Q5TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Q5_2 host;

    public Q5TouchListener(Q5_2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return Q5_2.d(this.host, view, motionEvent);
            case 1:
                return Q5_2.a(this.host, view, motionEvent);
            case 2:
                return Q5_2.b(this.host, view, motionEvent);
            default:
                return Q5_2.c(this.host, view, motionEvent);
        }
    }
}
