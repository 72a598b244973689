/*
 * After a successful share-count response, decrements the post's share count and writes it,
 * formatted as an absolute value, into the holder's shares view; a failure leaves both unchanged.
 */
package com.ixtafen.color.inspiration;

import android.widget.TextView;

import com.ixtafen.color.JsonResultSubscriber;
import app.util.AppHelper;

class ShareCountResultCallback extends JsonResultSubscriber {
    final ShareCountClickListener listener;

    ShareCountResultCallback(ShareCountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            TextView shares = listener.holder.shares;
            shares.setText(AppHelper.formatCount(Math.abs(--listener.post.sharesCount)));
        }
    }
}
