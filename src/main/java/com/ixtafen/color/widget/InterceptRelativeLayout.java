/*
 * A RelativeLayout that swallows every touch event while its flag is set, so neither the layout
 * nor its children react; with the flag cleared it behaves as usual.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelativeLayout extends RelativeLayout {

    private boolean intercept;

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The short-circuit returns true without calling super, so no child or listener sees the
        // event.
        return intercept || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return intercept || super.onTouchEvent(event);
    }

    public void setInterceptTouchEvent(boolean intercept) {
        // Takes effect from the next dispatched event.
        this.intercept = intercept;
    }
}
