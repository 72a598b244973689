/*
 * Handles a touch inside the excluded pen area during the help hint. It removes itself from the
 * layout, triggers the layout's click and consumes the event by returning true.
 */
package com.ixtafen.color.create;

import android.view.MotionEvent;
import android.view.View;

public final class HelpTouchListener implements View.OnTouchListener {
    public final HelpLayoutListener helpListener;

    public HelpTouchListener(HelpLayoutListener helpListener) {
        this.helpListener = helpListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DrawActivity activity1 = this.helpListener.activity;
        activity1.interceptCoordinatorLayout.setExcludeRectOnTouchListner(null);
        activity1.interceptCoordinatorLayout.performClick();
        return true;
    }
}
