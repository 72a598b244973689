/*
 * Finishes a collect or uncollect request started by CollectToggleListener. On success it updates
 * the post's counters, flags and stored totals. On failure it puts the checkbox back without
 * starting another request.
 */
package com.ixtafen.color;

import com.ixtafen.color.inspiration.HotAdapter;
import com.ixtafen.color.my.MyFragment;

import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;
import prefs.PrefsUtil;

public final class CollectResultCallback extends ResultSubscriber {

    public final CollectToggleListener listener;

    /**
     * Holds the value the listener computed as !isChecked, so it is the opposite of the new
     * checkbox state.
     */
    public final boolean collected;

    public CollectResultCallback(CollectToggleListener listener, boolean collected) {
        this.listener = listener;
        this.collected = collected;
    }

    @Override
    public final void setSuccess(boolean success) {
        if (success) {
            AppConfig.postsChanged = true;
            MyFragment.profileDirty = true;
            // The count moves by one in the direction set by collected. The same count is then
            // pushed to HotAdapter and shown as an absolute value.
            listener.presenter.post.collectsCount += collected ? 1 : -1;
            HotAdapter.setSpan(3, (int) listener.presenter.post.collectsCount);
            listener.holder.collect.setText(AdUtils.formatCount(Math.abs(listener.presenter.post.collectsCount)));

            listener.presenter.post.collected = !collected;
            if (!listener.presenter.post.collected) {
                // Only when the post ends up not collected is the current user's id taken out of
                // its collects list.
                listener.presenter.post.collects.remove(listener.presenter.account.getUserId());
            }
            CommentActivity activity = listener.activity;
            // The stored counter moves opposite to collectsCount above. It is written and reported
            // only when it stays at or above zero: a stored 0 with collected true gives -1, which
            // is dropped.
            int collectCount = PrefsUtil.getInt(activity, 0, "collectCount") + (collected ? -1 : 1);
            if (collectCount >= 0) {
                PrefsUtil.putInt(activity, collectCount, "collectCount");
                AnalyticsTracker.getInstance().setUserProperty2(collectCount, "latest_collect");
            }
        } else {
            // busy is set before setChecked so that the onCheckedChanged call it fires returns
            // early instead of sending another request.
            listener.busy = true;
            // 失败，重置UI
            listener.holder.collect.setChecked(collected);
        }
        // Runs on both paths, turning the button back on and clearing busy after any programmatic
        // check change.
        listener.holder.collect.setEnabled(true);
        listener.busy = false;
    }
}
