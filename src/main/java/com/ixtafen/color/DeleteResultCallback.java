/*
 * Handles the outcome of deleting a comment. On success it removes the row and pushes the post's
 * updated comment count to HotAdapter. On failure it shows a toast. In both cases the dialog
 * passed in is dismissed afterwards.
 */
package com.ixtafen.color;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.inspiration.HotAdapter;
import com.inapp.incolor.R;

public final class DeleteResultCallback extends ResultSubscriber {
    public final CommentAdapter2 owner;
    public final CommentActivity.Adapter.ViewHolder holder;
    public final AlertDialog dialog;

    public DeleteResultCallback(CommentAdapter2 owner, CommentActivity.Adapter.ViewHolder holder, AlertDialog dialog) {
        this.owner = owner;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void setSuccess(boolean success) {
        if (success) {
            int position = holder.getAdapterPosition();
            // The adapter position is shifted by owner.offset to index the backing comments list,
            // while notifyItemRemoved takes the unshifted position. For example, offset 1 and
            // position 3 remove comments[4] and row 3.
            owner.comments.remove(owner.offset + position);
            owner.notifyItemRemoved(position);
            ++owner.post.commentsCount;
            HotAdapter.setSpan(1, (int) owner.post.commentsCount);
        }
        else {
            Toast.makeText(owner.activity, R.string.update_failed, Toast.LENGTH_SHORT).show();
        }
        // Runs on both the success and the failure path.
        dialog.dismiss();
    }
}
