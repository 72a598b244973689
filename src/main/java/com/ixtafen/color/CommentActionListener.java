/*
 * Handles taps on a comment row in one of two ways, chosen by the action code: code 0 asks for
 * confirmation before a delete, and any other code toggles the like. The like path reads and
 * writes state kept on the adapter: the hiddenKeys set and the replies map of last tap times, both
 * keyed by comment key. The like request runs on an IO thread, while the row's button and count
 * change at once.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import logging.AppLogger;
import app.model.Comment;
import com.ixtafen.color.AppGlobals.AdUtils;

import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import rx.schedulers.Schedulers;

public final class CommentActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 shows the delete confirmation, and any other value runs the
     * like toggle.
     */
    public final int action;
    public final CommentAdapter2 adapter;
    public final Comment comment;
    public final CommentActivity.Adapter.ViewHolder holder;

    public CommentActionListener(CommentAdapter2 adapter, Comment comment, CommentActivity.Adapter.ViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    /**
     * Logs a fixed call description, then starts the activity; a null intent is skipped silently.
     * Both calls in this file pass a new intent, so the null check does not fire here.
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
        switch (action) {
            case 0:
                // Nothing is deleted at this point. Only the OK button's DialogClickListener,
                // given kind 1, acts, and Cancel just closes the dialog.
                new AlertDialog.Builder(adapter.activity)
                        .setMessage(R.string.dialog_delete_content)
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(adapter, comment, holder, 1))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            default:
                // An invalid post stops the like with only a debug log.
                if (!adapter.post.isValid()) {
                    AppLogger.debug("no valid");
                } else if (adapter.hiddenKeys.contains(comment.key)) {
                    // A key in hiddenKeys means this method already sent a like request for the
                    // comment. This method never removes the key, so later taps stay ignored until
                    // other code removes it.
                    AppLogger.info("handling...");
                } else if (adapter.replies.containsKey(comment.key) && System.currentTimeMillis() - adapter.replies.get(comment.key) < 3000L) {
                    // Ignore repeated taps within three seconds
                    AppLogger.debug("quick return");
                } else {
                    // The tap time is stored before the login check. A tap that only opened the
                    // login screen therefore still blocks a repeat tap for three seconds.
                    adapter.replies.put(comment.key, System.currentTimeMillis());
                    if (adapter.account.isLoggedIn()) {
                        adapter.hiddenKeys.add(comment.key);
                        // Read before performClick below flips the button, so liked is the state
                        // before this tap. That is the value the request and the callback receive.
                        boolean liked = holder.likeButton.liked;
                        // The call runs on the IO scheduler, and its result reaches
                        // CommentLikeCallback on the main thread. Because it is asynchronous, the
                        // UI change below happens before the request finishes.
                        app.reactive.Observable2.fromCallable(new LikeCommentCall(adapter, comment, liked)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CommentLikeCallback(adapter, holder, liked, comment));
                        holder.likeButton.performClick();
                        // The shown count is the stored like count adjusted for this tap. With 5
                        // likes, liked true gives 4 and liked false gives 6; 1 like with liked
                        // true gives 0, which shows as empty text.
                        int count = comment.likes.size() + (liked ? -1 : 1);
                        holder.likes.setText(count == 0 ? "" : AdUtils.formatCount(count));
                    } else {
                        Toast.makeText(adapter.activity, R.string.login_first, Toast.LENGTH_SHORT).show();
                        startActivitySafely(adapter.activity, new Intent(adapter.activity, LoginActivity.class));
                    }
                }
        }
    }
}
