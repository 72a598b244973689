/*
 * Animation update listener that brings in the tool button before the given index once the running
 * animation is more than 90% done. The fired flag limits this to one trigger per listener
 * instance.
 */
package com.ixtafen.color.my;

import android.animation.ValueAnimator;

public final class PaletteScrollListener implements ValueAnimator.AnimatorUpdateListener {

    public final PixelArtActivity activity;
    public final int index;
    public boolean fired;

    public PaletteScrollListener(PixelArtActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator p1) {
        if (!fired && p1.getAnimatedFraction() > 0.9) {
            fired = true;
            if (index > 0) {
                int target = index - 1;
                // The active tool is skipped and the one before it is used. Example: index 3 with
                // toolViews[2] active gives target 1; index 1 with toolViews[0] active gives -1,
                // so nothing animates.
                if (activity.activeTool == activity.toolViews[target]) target = index - 2;
                if (target >= 0) activity.animateToolIn(target);
            }
        }
    }
}
