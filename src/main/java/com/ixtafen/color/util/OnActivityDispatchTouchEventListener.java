/*
 * Callback interface that receives MotionEvents an activity dispatches.
 */
package com.ixtafen.color.util;

import android.view.MotionEvent;

public interface OnActivityDispatchTouchEventListener {

    void onActivityDispatchTouchEvent(MotionEvent ev);
}
