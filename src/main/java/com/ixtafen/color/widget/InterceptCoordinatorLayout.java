/*
 * Coordinator layout that can take every touch away from its children, except touches inside an
 * exclude rectangle given in the layout's own coordinates. Touches inside that rectangle are also
 * passed to an optional listener before the intercept decision.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class InterceptCoordinatorLayout extends CoordinatorLayout {

    private boolean intercept;
    /**
     * Starts empty, and an empty rect contains no point, so nothing is excluded until
     * setExcludeRect.
     */
    private RectF excludeRect = new RectF();
    View.OnTouchListener excludeRectTouchListener;

    public InterceptCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearExcludeRect() {
        excludeRect.setEmpty();
    }

    public boolean isIntercept() {
        return intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (excludeRectTouchListener != null && excludeRect.contains(ev.getX(), ev.getY())) {
            // The listener's return value is ignored, so it only observes the event.
            excludeRectTouchListener.onTouch(this, ev);
        }
        // && binds before ||. With intercept on and the point (10,10) outside a rect (0,0,5,5),
        // this returns true without calling super; inside the rect, super decides.
        boolean b = intercept && !excludeRect.contains(ev.getX(), ev.getY()) || super.onInterceptTouchEvent(ev);
        return b;
    }

    public void setExcludeRect(RectF excludeRect) {
        // Copies the values, so later changes to the caller's rect have no effect.
        this.excludeRect.set(excludeRect);
    }

    public void setExcludeRectOnTouchListner(View.OnTouchListener onTouchListener) {
        this.excludeRectTouchListener = onTouchListener;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
