/*
 * Applies the server's answer to a like or dislike request on the adapter's shared post. On
 * success it sets AppConfig.refreshNeeded, moves likesCount by one, sets post.liked to the
 * opposite of dislike, drops the user id from likes when unliked, and redraws the count. On
 * failure it reverts the like button. Both outcomes are logged and remove the post key from
 * hiddenKeys, and a like also sends a progre_like analytics event.
 */
package com.ixtafen.color;

import com.ixtafen.color.data.Post;

import java.util.HashMap;

import com.ixtafen.color.inspiration.HotAdapter;

import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;
import logging.AppLogger;

public final class PostLikeCallback extends ResultSubscriber {
    public final CommentActivity.Adapter.ViewHolder holder;
    public final boolean dislike;
    public final CommentAdapter2 adapter;

    public PostLikeCallback(CommentAdapter2 commentAdapter2, CommentActivity.Adapter.ViewHolder viewHolder, boolean z) {
        this.adapter = commentAdapter2;
        this.holder = viewHolder;
        this.dislike = z;
    }

    @Override
    public final void setSuccess(boolean success) {
        CommentActivity.Adapter.ViewHolder holder = this.holder;
        boolean z = this.dislike;
        CommentAdapter2 adapter = this.adapter;
        if (success) {
            AppConfig.refreshNeeded = true;
            long j = adapter.post.likesCount;
            adapter.post.likesCount = z ? j + 1 : j - 1;
            HotAdapter.setSpan(0, (int) adapter.post.likesCount);
            Post post = adapter.post;
            post.liked = !z;
            if (!post.liked) {
                post.likes.remove(adapter.account.getUid());
            }
            holder.likes.setText(AdUtils.formatCount(Math.abs(adapter.post.likesCount)));
        } else {
            holder.likeButton.setLiked(!holder.likeButton.isLiked());
        }
        AppLogger.log((success ? "success" : "failed").concat(z ? ", dislike" : ", like"));
        adapter.hiddenKeys.remove(adapter.post.key);
        if (!z) {
            long j = adapter.post.createdAt;
            // Elapsed time since creation, clamped at zero so a future timestamp never gives a
            // negative cost; 90500 ms becomes time_cost 90 after the division below.
            long max = Math.max(0L, System.currentTimeMillis() - Math.abs(j));
            String str = "";
            // Patterns whose name starts with ai- carry the same prefix in front of imageName in
            // target_id.
            if (adapter.post.patternName.startsWith("ai-")) {
                str = "ai-";
            }
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            String sb = androidx.compose.runtime.changelist.StringHelpers.builderOf(str).append(adapter.post.imageName).toString();
            instance.getClass();
            HashMap map = androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("target_id", sb);
            map.put("time_cost", max / 1000);
            instance.sendEvent("progre_like", map);
        }
    }
}
