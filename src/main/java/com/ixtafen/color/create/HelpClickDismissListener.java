/*
 * Ends the help hint. The coordinator layout stops intercepting touches and its exclusion
 * rectangle is reset to an empty RectF. The animated hint view is then stopped and removed from
 * layout.
 */
package com.ixtafen.color.create;

import android.view.View;

public final class HelpClickDismissListener implements View.OnClickListener {
    public final DrawActivity activity;

    public HelpClickDismissListener(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DrawActivity activity1 = this.activity;
        activity1.interceptCoordinatorLayout.setIntercept(false);
        activity1.interceptCoordinatorLayout.setExcludeRect(new android.graphics.RectF());
        activity1.helpClick.clearAnimation();
        activity1.helpClick.setVisibility(View.GONE);
    }
}
