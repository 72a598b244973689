/*
 * Runnable that applies one enabled-state update to a toolbar button of the coloring fragment,
 * chosen by an action code: 1 targets redo, 2 targets undo and 3 targets done. Code 3 also reports
 * a pending brush change to the analytics tracker and, when enabling done, schedules the
 * fragment's auto-saver. Any other code does nothing.
 */
package com.ixtafen.color.color;

import android.text.TextUtils;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.paintboard.Brush;

public final class ButtonStateUpdater implements Runnable {
    public final Color2Fragment fragment;
    public final int action;
    public final boolean enabled;

    public ButtonStateUpdater(Color2Fragment fragment, int action, boolean enabled) {
        this.fragment = fragment;
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        final Color2Fragment fragment = this.fragment;
        final int action = this.action;
        final boolean enabled = this.enabled;
        switch (action) {
            case 1:
                fragment.redo.setEnabled(enabled);
                break;
            case 2:
                fragment.undo.setEnabled(enabled);
                break;
            case 3:
                final Brush brush = fragment.paintBoard.getBrush();
                // The brushChanged flag is cleared before tracking, so one change is counted at
                // most once, and it is cleared even when no brush is set.
                if (fragment.brushChanged) {
                    fragment.brushChanged = false;
                    if (brush != null) {
                        AnalyticsTracker.getInstance().trackCounting("ChangeBrush", brush.brushName);
                    }
                }
                if (!TextUtils.isEmpty(null)) {
                    if (brush != null) {
                        AnalyticsTracker.getInstance().trackCounting("ChangeBrush_null", brush.brushName);
                    }
                }
                fragment.done.setEnabled(enabled);
                // The auto-saver is scheduled only when done is being enabled; disabling done
                // schedules nothing.
                if (enabled) {
                    fragment.autoSaver.schedule();
                }
                break;
            default:
                break;
        }
    }
}
