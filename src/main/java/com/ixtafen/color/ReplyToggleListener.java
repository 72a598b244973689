/*
 * Handles one tap on a comment's heart. It first checks the login and guards against overlapping
 * calls. It then sends the likeComment request on an I/O thread and updates the heart and the
 * count on screen straight away. The server's answer arrives on the main thread and either changes
 * comment.likes or undoes the on-screen change. The adapter's seenIds set marks which comments
 * have a call in flight.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.model.Comment;

import app.util.AppConfig;
import app.util.AppHelper;
import okhttp3.FormBody;
import okhttp3.Request;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The like area of one comment in CommentActivity: likes or unlikes the comment on the server
 * (likeComment, POST or DELETE), toggles the heart and the count at once, and flips the heart
 * back if the call fails. A comment with a call in flight ignores further taps.
 */
class ReplyToggleListener implements View.OnClickListener {
    final CommentActivity.Adapter adapter;
    final Comment comment;
    final CommentActivity.Adapter.ViewHolder holder;

    ReplyToggleListener(CommentActivity.Adapter adapter, Comment comment, CommentActivity.Adapter.ViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        UserSession session = adapter.session;
        // Without a session there is no uid to send, so the tap only leads to the login screen.
        if (!session.isLoggedIn()) {
            Toast.makeText(adapter.activity, R.string.login_first, Toast.LENGTH_SHORT).show();
            adapter.activity.startActivity(new Intent(adapter.activity, LoginActivity.class));
            return;
        }
        // add returns false when the key is already in the set, which means a call for this
        // comment is still running; onResult removes the key whatever the outcome.
        if (!adapter.seenIds.add(comment.key)) return;
        // This is read before performClick below flips the heart, so it holds the state the user
        // saw: true means this tap is an unlike.
        final boolean liked = holder.likeButton.isLiked();
        Observable.fromCallable(() -> {
            FormBody body = new FormBody.Builder()
                    .add("uid", session.getUid())
                    .add("cid", comment.key)
                    .add("key", adapter.postKey)
                    .build();
            Request.Builder request = new Request.Builder()
                    .url(Uri.parse(AppConfig.SERVER_URL).buildUpon().appendPath("likeComment")
                            .appendQueryParameter("ak", AppConfig.ACCESS_KEY).build().toString());
            // An unlike is sent as a DELETE with the same form body that a like sends as a POST.
            request = liked ? request.delete(body) : request.post(body);
            return AppConfig.HTTP_CLIENT.newCall(request.build()).execute().body().string();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultSubscriber() {
                    @Override
                    public void onResult(boolean success) {
                        // The key is cleared first, so the next tap on this comment can start a
                        // new call.
                        adapter.seenIds.remove(comment.key);
                        if (success) {
                            if (liked) {
                                comment.likes.remove(session.getUid());
                            } else {
                                comment.likes.put(session.getUid(), Boolean.TRUE);
                            }
                        } else {
                            // On failure only the heart is flipped back; comment.likes was never
                            // changed, so it still holds the server's state.
                            holder.likeButton.setLiked(!holder.likeButton.isLiked());
                        }
                        // The count is rebuilt from the map, which also undoes the early count
                        // after a failure: 3 likes shown as 4 go back to 3.
                        holder.likes.setText(comment.likes.isEmpty() ? "" : AppHelper.formatCount(comment.likes.size()));
                    }
                });
        // This runs after subscribe but always before onResult, because the answer is posted to
        // the main thread, which stays busy in this method until it returns.
        holder.likeButton.performClick();
        // With 3 likes and the heart off, the count is 4. When the result is 0, an empty text is
        // shown instead of a number.
        int count = comment.likes.size() + (liked ? -1 : 1);
        holder.likes.setText(count == 0 ? "" : AppHelper.formatCount(count));
    }
}
