/*
 * Finishes a comment deletion once the server reports a result. A top-level comment, with an empty
 * replyCid, is removed from the adapter's flat comments list. A reply is removed from the list
 * stored under its parent's key in repliesByKey, and either the parent row or the nested reply
 * list is refreshed. A failure shows a toast. The dialog is dismissed in every case except when
 * the reply list is missing.
 */
package com.ixtafen.color;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.inspiration.HotAdapter;
import com.inapp.incolor.R;

import app.model.Comment;

import java.util.List;

public final class DeleteCommentCallback extends ResultSubscriber {
    public final CommentAdapter2 adapter;
    public final CommentActivity.Adapter.ViewHolder holder;
    public final Comment comment;
    public final CommentActivity.Adapter.ViewHolder parentHolder;
    public final AlertDialog dialog;

    public DeleteCommentCallback(CommentAdapter2 commentAdapter2, CommentActivity.Adapter.ViewHolder viewHolder, Comment commentItem, CommentActivity.Adapter.ViewHolder viewHolder2, AlertDialog alertDialog) {
        this.adapter = commentAdapter2;
        this.holder = viewHolder;
        this.comment = commentItem;
        this.parentHolder = viewHolder2;
        this.dialog = alertDialog;
    }

    @Override
    public final void setSuccess(boolean z) {
        CommentAdapter2 adapter = this.adapter;
        if (z) {
            int bindingAdapterPosition = this.holder.getBindingAdapterPosition();
            Comment commentItem = this.comment;
            if (TextUtils.isEmpty(commentItem.replyCid)) {
                // Rows map to comments shifted by adapter.offset; with offset 1, row 2 removes
                // comments[3].
                adapter.comments.remove(adapter.offset + bindingAdapterPosition);
                adapter.notifyItemRemoved(bindingAdapterPosition);
                long j = adapter.post.commentsCount + 1;
                adapter.post.commentsCount = j;
                // The new count is passed on to HotAdapter.setSpan under index 1.
                HotAdapter.setSpan(1, (int) j);
            } else {
                List list = (List) adapter.repliesByKey.get(commentItem.replyCid);
                if (list == null) {
                    // Returning here skips the dismiss below, so the dialog stays open.
                    return;
                }
                list.remove(commentItem);
                if (list.isEmpty()) {
                    // When the last reply goes, the parent key is dropped and the whole parent row
                    // is rebound instead of updating its nested list.
                    adapter.repliesByKey.remove(commentItem.replyCid);

                    adapter.notifyItemChanged(this.parentHolder.getBindingAdapterPosition());
                } else {
                    // The deleted holder's position is a position inside the parent's nested reply
                    // list.
                    this.parentHolder.replys.getAdapter().notifyItemRemoved(bindingAdapterPosition);
                }
            }
        } else {
            Toast.makeText(adapter.activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
