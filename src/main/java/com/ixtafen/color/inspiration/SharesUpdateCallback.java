/*
 * When the request succeeds, decrements the post's sharesCount and shows its absolute value,
 * formatted, in the holder's shares text; on failure the view is unchanged. For example, 3 becomes
 * 2, and 0 becomes -1, which is formatted as 1.
 */
package com.ixtafen.color.inspiration;

import com.ixtafen.color.ResultSubscriber;
import com.ixtafen.color.data.Post;

import app.util.AppHelper;

public final class SharesUpdateCallback extends ResultSubscriber {
    public final PostHolder holder;
    public final Post post;

    public SharesUpdateCallback(PostHolder holder, Post post) {
        super();
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void setSuccess(boolean isSucceeded) {
        if (isSucceeded) {
            holder.shares.setText(AppHelper.formatCount(Math.abs(--post.sharesCount)));
        }
    }
}
