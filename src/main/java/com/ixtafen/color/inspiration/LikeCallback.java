/*
 * Applies the result of a like or unlike request to a post and its row. liked is the state before
 * the request. On success the count changes by one, post.liked becomes the opposite of liked, and
 * the label is redrawn. On failure the like button is flipped back. Both outcomes are logged, and
 * a like also sends an analytics event. Finally the post's createdAt is removed from
 * PostHolder.set.
 */
package com.ixtafen.color.inspiration;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.ResultSubscriber;
import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import logging.Logger2;
import app.util.AppHelper;

import java.util.HashMap;

public final class LikeCallback extends ResultSubscriber {
    public final PostHolder holder;
    public final Post post;
    public final boolean formatLikes;
    public final boolean liked;

    public LikeCallback(PostHolder holder, Post post, boolean liked, boolean format) {
        this.holder = holder;
        this.post = post;
        this.liked = liked;
        this.formatLikes = format;
    }

    @Override
    public final void setSuccess(boolean success) {
        if (success) {
            post.likesCount += liked ? 1 : -1;
            post.liked = !liked;
            // Once the post ends up not liked, the current user's uid is taken out of its likes.
            if (!post.liked) {
                post.likes.remove(PostHolder.userAgent.getUid());
            }
            if (formatLikes) {
                // Labels show the absolute value of likesCount, so a stored -5 shows as 5, and
                // formatLikes picks the worded format.
                holder.likes.setText(holder.likes.getResources().getString(R.string.format_likes, AppHelper.formatCount(Math.abs(post.likesCount))));
            } else {
                holder.likes.setText(AppHelper.formatCount(Math.abs(post.likesCount)));
            }
        } else {
            // Failure only reverts the button; the post's fields are left as they were.
            holder.likeButton.setLiked(!holder.likeButton.isLiked());
        }

        if (liked) {
            Logger2.log("complete " + success + " " + post.imageName + " dislike " + (post.likesCount + 1L));
        } else {
            Logger2.log("complete " + success + " " + post.imageName + " like " + (post.likesCount - 1L));

            // A createdAt ahead of the device clock would give negative elapsed time, so it is
            // clamped to 0. time_cost is in whole seconds, so 2500 ms gives 2.
            long timeDiff = Math.max(0, System.currentTimeMillis() - Math.abs(post.createdAt));
            long timeCost = timeDiff / 1000;
            String prefix;
            if (post.patternName.startsWith("ai-")) {
                prefix = "ai-";
            } else {
                prefix = "";
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("target_id", prefix + post.imageName);
            params.put("time_cost", timeCost);
            AnalyticsTracker.getInstance().sendEvent("progre_like", params);
        }
        // Runs on both outcomes, so the entry is removed even when the request failed.
        PostHolder.set.remove(post.createdAt);
    }
}
