/*
 * A click handler for ThemeActivity: mode 0 behaves as a back press, and any other mode opens
 * Premium2Activity. The mode is fixed at construction, so each instance always does the same
 * thing.
 */
package app.color.ui;

import android.view.View;

import com.ixtafen.color.Premium2Activity;
import com.ixtafen.colorbynumber.ThemeActivity;

public final class ThemeClickListener implements View.OnClickListener {
    public final int mode;
    public final ThemeActivity activity;

    public ThemeClickListener(ThemeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                Premium2Activity.start(activity);
        }
    }
}
