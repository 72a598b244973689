/*
 * Takes a masked action with its event; GestureHandler returns its consumed flag.
 */
package com.ixtafen.paintboard;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean handleTouch(int action, MotionEvent event);
}
