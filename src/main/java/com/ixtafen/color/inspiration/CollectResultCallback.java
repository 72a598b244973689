/*
 * Finishes a collect toggle started by CollectToggleListener once the request reports back. On
 * failure it puts the checkbox back to its prior state. On success it flips the post's collected
 * flag and updates a stored collect count and analytics. Either way it re-enables the checkbox and
 * clears the listener's updating guard.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.ResultSubscriber;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.my.MyFragment;

import prefs.PrefsUtil;

public final class CollectResultCallback extends ResultSubscriber {
    public final CollectToggleListener listener;
    /**
     * Collected state before the tap; the checkbox already shows the opposite.
     */
    public final boolean wasCollected;

    public CollectResultCallback(CollectToggleListener listener, boolean wasCollected) {
        super();
        this.listener = listener;
        this.wasCollected = wasCollected;
    }

    @Override
    public final void setSuccess(boolean isSucceeded) {
        boolean collected = wasCollected;
        CollectToggleListener listener = this.listener;
        if (!isSucceeded) {
            // Revert the checkbox without sending another request.
            listener.updating = true;
            listener.holder.collect.setChecked(collected);
        } else {
            MyFragment.profileDirty = true;
            Post post = listener.post;
            // Sets post.collected to the new state; when that is now false, the current user's uid
            // is removed from the post's collects.
            if (!(post.collected = !collected)) {
                post.collects.remove(PostHolder.userAgent.getUid());
            }

            Activity activity = listener.activity;
            // The stored count moves one step against the old state, e.g. wasCollected false and
            // stored 4 gives 5; a result below zero, such as un-collecting at 0, is neither saved
            // nor reported.
            int collectCount = PrefsUtil.getInt(activity, 0, "collectCount") + (collected ? -1 : 1);
            if (collectCount >= 0) {
                PrefsUtil.putInt(activity, collectCount, "collectCount");
                AnalyticsTracker.getInstance().getClass();
                AnalyticsTracker.setUserProperty2(collectCount, "latest_collect");
            }
        }

        // Runs on both paths, so the checkbox disabled before the request becomes usable again.
        listener.holder.collect.setEnabled(true);
        listener.updating = false;
    }
}
