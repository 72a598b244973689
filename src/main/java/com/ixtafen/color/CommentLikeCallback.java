/*
 * Applies the server's answer to a comment like or unlike request. On success it adds or removes
 * the current user's id in the comment's likes map and redraws the count. On failure it flips the
 * like button back. In both cases the comment key is removed from the adapter's hiddenKeys.
 */
package com.ixtafen.color;

import app.model.Comment;

import com.ixtafen.color.AppGlobals.AdUtils;

public final class CommentLikeCallback extends ResultSubscriber {
    public final CommentAdapter2 adapter;
    public final CommentActivity.Adapter.ViewHolder holder;
    public final boolean wasLiked;
    public final Comment comment;

    public CommentLikeCallback(CommentAdapter2 commentAdapter2, CommentActivity.Adapter.ViewHolder viewHolder, boolean z, Comment commentItem) {
        this.adapter = commentAdapter2;
        this.holder = viewHolder;
        this.wasLiked = z;
        this.comment = commentItem;
    }

    @Override
    public final void setSuccess(boolean success) {
        CommentActivity.Adapter.ViewHolder holder = this.holder;
        CommentAdapter2 adapter = this.adapter;
        Comment commentItem = this.comment;
        if (success) {
            if (this.wasLiked) {
                commentItem.likes.remove(adapter.account.getUid());
            } else {
                commentItem.likes.put(adapter.account.getUid(), Boolean.TRUE);
            }
            // An empty map shows no text rather than a zero; three likers show formatCount(3).
            holder.likes.setText(
                    commentItem.likes.isEmpty() ? "" : AdUtils.formatCount(Math.abs(commentItem.likes.size())));
        } else {
            // Inverting the button's current state restores it after a failed request.
            holder.likeButton.setLiked(!holder.likeButton.isLiked());
        }
        adapter.hiddenKeys.remove(commentItem.key);
    }
}
