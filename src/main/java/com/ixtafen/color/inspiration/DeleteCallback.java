/*
 * Handles the outcome of deleting a post. It marks the holder's row as deleted when the holder has
 * its delete tracking fields, then closes the confirm dialog. On success it sends a deletion
 * analytics event keyed by the image name.
 */
package com.ixtafen.color.inspiration;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.ResultSubscriber;
import com.ixtafen.color.data.Post;

import logging.Logger2;

import java.util.HashMap;

public final class DeleteCallback extends ResultSubscriber {
    public final PostHolder holder;
    public final AlertDialog dialog;
    public final Post post;

    public DeleteCallback(PostHolder holder, AlertDialog dialog, Post post) {
        this.holder = holder;
        this.dialog = dialog;
        this.post = post;
    }

    @Override
    public final void setSuccess(boolean success) {
        Logger2.print("database delete success " + success);
        // Runs whether or not the delete succeeded. The position is recorded and the mask shown
        // only when both fields are set.
        if (holder.deletePositions != null && holder.deleteMask != null) {
            holder.deletePositions.add(holder.getAdapterPosition());
            holder.deleteMask.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
        if (success) {
            String prefix;
            // A pattern name starting with "ai-" adds that prefix to the target id, so pattern
            // "ai-cat" with image "x1" gives "ai-x1".
            if (post.patternName.startsWith("ai-")) {
                prefix = "ai-";
            } else {
                prefix = "";
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("target_id", prefix + post.imageName);
            AnalyticsTracker.getInstance().sendEvent("progre_del", params);
        }
    }
}
