/*
 * Single-method callback interface through which a MotionEvent is passed to a listener.
 */
package app.util;

import android.view.MotionEvent;

public interface TouchDispatchListener {
    void onActivityDispatchTouchEvent(MotionEvent event);
}
