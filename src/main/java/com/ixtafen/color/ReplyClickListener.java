/*
 * Sets up the comment activity to reply to a comment when a reply control is tapped. A signed-out
 * user is sent to login, with a toast. Otherwise the reply target goes into the activity's
 * replyPrefix, replyUid and replyCid fields. The input is then filled with a styled @name tag and
 * focused, the emoji container is shown, and a delayed UI action may scroll to the row being
 * answered.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Toast;

import app.model.Comment;

import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

public final class ReplyClickListener implements View.OnClickListener {
    public final CommentAdapter2 adapter;
    public final Comment comment;
    public final CommentActivity.Adapter.ViewHolder holder;
    public final CommentActivity.Adapter.ViewHolder replyHolder;

    public ReplyClickListener(CommentAdapter2 adapter, Comment comment, CommentActivity.Adapter.ViewHolder holder, CommentActivity.Adapter.ViewHolder replyHolder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
        this.replyHolder = replyHolder;
    }

    /**
     * Logs a fixed call description, then starts the activity; a null intent is skipped silently.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (!adapter.account.isLoggedIn()) {
            startActivitySafely(adapter.activity, new Intent(adapter.activity, LoginActivity.class));
            Toast.makeText(adapter.activity, R.string.login_first, Toast.LENGTH_SHORT).show();
        } else {
            // A comment with a replyCid is itself a reply, so the new reply joins that parent
            // thread; a top-level comment uses its own key.
            String replyKey = TextUtils.isEmpty(comment.replyCid) ? comment.key : comment.replyCid;
            String tag = "@" + adapter.userNames.get(comment.uid) + " ";
            String uid = comment.uid;
            // Only a tap that comes through replyHolder, with holder null, passes a real row
            // position; otherwise -1 is passed on.
            int pos = holder == null ? replyHolder.getBindingAdapterPosition() : -1;
            adapter.activity.replyPrefix = tag;
            adapter.activity.replyUid = uid;
            adapter.activity.replyCid = replyKey;
            SpannableStringBuilder build = new SpannableStringBuilder();
            build.append(tag, new TextAppearanceSpan(adapter.activity, R.style.TextReply), 17);
            adapter.activity.comment.setText(build);
            // The cursor goes after the tag, so typing continues behind it.
            adapter.activity.comment.setSelection(adapter.activity.comment.length());
            Rect rect = new Rect();
            adapter.activity.comment.getGlobalVisibleRect(rect);
            // The first visible bottom recorded becomes the baseline that later taps compare
            // against.
            if (adapter.activity.baselineBottom <= 0) {
                adapter.activity.baselineBottom = rect.bottom;
            }
            // Scroll to the replied item once the input field is at its lowest position
            if (rect.bottom >= adapter.activity.baselineBottom) {
                adapter.activity.comment.postDelayed(new UiActionRunnable(adapter.activity, pos, 0), 100L);
            }
            adapter.activity.emojiContainer.setVisibility(View.VISIBLE);
            adapter.activity.comment.requestFocus();
        }
    }
}
