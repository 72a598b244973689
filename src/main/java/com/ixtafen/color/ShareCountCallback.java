/*
 * Handles the result of a share-count request for a post on the comment page, updating the
 * displayed count and the HotAdapter span when it succeeds.
 */
package com.ixtafen.color;

import com.ixtafen.color.inspiration.HotAdapter;

import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;

public final class ShareCountCallback extends ResultSubscriber {
    public final CommentAdapter2 presenter;
    public final CommentActivity.Adapter.ViewHolder holder;

    public ShareCountCallback(CommentAdapter2 presenter, CommentActivity.Adapter.ViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public final void setSuccess(boolean success) {
        if (success) {
            // The count is decremented before it is formatted, and its absolute value is shown, so
            // a count below zero appears as positive.
            holder.shares.setText(AdUtils.formatCount(Math.abs(--presenter.post.sharesCount)));
            AppConfig.postsChanged = true;
            // Nothing changes on failure, so the label keeps its previous value.
            HotAdapter.setSpan(2, (int) presenter.post.sharesCount);
        }
    }
}
