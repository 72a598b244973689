/*
 * Click handler for the fragment's save-and-exit button, guarded by the fragment's saving flag.
 * With unsaved changes it disables the button. If done is enabled it runs the save job, directly
 * for premium users and otherwise after an exit ad. If done is disabled it finishes editing, first
 * deleting a pattern that was never updated after creation. With no changes it stops the tool
 * controller and finishes, unless a load began under 1.2 s ago, in which case the click is
 * dropped.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.view.View;

import actions.FragmentViewAction;
import app.brush2.FragmentAction;
import app.util.AppHelper;
import app.util.AppConfig;
import com.ixtafen.color.MainActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final Color2Fragment fragment;

    public SaveClickListener(Color2Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final Color2Fragment fragment = this.fragment;
        // The saving flag ignores repeat clicks, and BackKeyListener consumes keys while it is
        // set.
        if (!fragment.saving) {
            fragment.saving = true;
            AppConfig.leaveCount += 1;
            MainActivity.needsRefresh = true;
            MainActivity.needsRefresh = true;
            if (fragment.tintView.hasUnsavedChanges()) {
                view.setEnabled(false);
                if (fragment.done.isEnabled()) {
                    final Activity activity = fragment.getActivity();
                    // Action code 8 for the job and 3 for the view action are passed as given;
                    // premium users skip the ad and the job runs at once.
                    final Runnable job = new FragmentAction(fragment, 8);
                    FragmentViewAction listener = new FragmentViewAction(3, fragment, view);
                    if (fragment.premiumUnlocked) {
                        job.run();
                    } else {
                        AppHelper.showExitAd(activity, job, listener);
                    }
                } else {
                    // A creation time not earlier than the update time marks a pattern never
                    // modified after creation, and such a pattern is deleted.
                    if (fragment.pattern.getCreatedAt() >= fragment.pattern.getUpdatedAt()){
                        fragment.toolController.deletePattern();
                    }
                    fragment.finishEditing();
                }
            } else {
                // Example: while loading, a click 800 ms after start resets saving so a later
                // click can try again; at 1200 ms or more, or once loading is false, editing
                // finishes.
                if (!fragment.loading || System.currentTimeMillis() - fragment.startTime >= 1200) {
                    fragment.toolController.stop();
                    fragment.finishEditing();
                } else {
                    fragment.saving = false;
                }
            }
        }
    }
}
