/*
 * Scrolls a view's content together with an AppBarLayout, applying each change in the app bar's
 * bottom edge, measured against the view's top, as a scroll.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollBehavior extends CoordinatorLayout.Behavior<View> {
    public int previousOffset = 0;
    public boolean firstLayout = true;

    public ScrollBehavior() {
    }

    public ScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first call only clears the flag and previousOffset stays 0, so the next call scrolls
        // by the whole offset: 120 scrolls by -120.
        if (firstLayout) {
            firstLayout = false;
            return false;
        }
        final int offset = dependency.getBottom() - child.getTop() - child.getPaddingTop();
        // Scrolls by the change since the last call: offset 100 then 70 scrolls by 30.
        child.scrollBy(0, previousOffset - offset);
        previousOffset = offset;
        return true;
    }
}
