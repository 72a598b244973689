/*
 * Touch listener whose mode alone picks the handler, as it holds no target object. Modes 0 to 4
 * forward the view and event to Nh.a, wc.a, a2_2.K, b_2.c and PostHolder.consumeTouch and return
 * their answer. Any other mode notifies the AdManager singleton when a finger lifts.
 */
package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import app.ui.AdManager;

import com.applovin.impl.a2_2;
import com.applovin.impl.adview.b_2;
import com.ixtafen.color.inspiration.PostHolder;
import com.inmobi.media.Nh;
import com.inmobi.media.wc;

public final class TouchListener implements View.OnTouchListener {
    public final int mode;

    public TouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                return Nh.a(view, event);
            case 1:
                return wc.a(view, event);
            case 2:
                return a2_2.K(view, event);
            case 3:
                return b_2.c(view, event);
            case 4:
                return PostHolder.consumeTouch(view, event);
            default:
                // 1 is MotionEvent.ACTION_UP
                if (event.getAction() == 1) {
                    AdManager.getInstance().onTouchUp();
                }
                // Returning false never consumes the event, ACTION_UP included, so Android still
                // delivers it to the view's own onTouchEvent.
                return false;
        }
    }
}
