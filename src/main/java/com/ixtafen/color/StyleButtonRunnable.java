/*
 * A runnable that makes the style screen's button visible and enables or disables it with the flag
 * given at construction.
 */
package com.ixtafen.color;

import android.view.View;

public final class StyleButtonRunnable implements Runnable {
    public final StylePreferActivity activity;
    public final boolean enabled;

    public StyleButtonRunnable(StylePreferActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        activity.button.setVisibility(View.VISIBLE);
        activity.button.setEnabled(enabled);
    }
}
