/*
 * Sends the like or unlike on the io scheduler and settles the header on the main thread through
 * JsonResultSubscriber. The post key in adapter.seenIds marks a call in flight from the tap until
 * the outcome. A user who is not logged in is sent to LoginActivity instead.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ixtafen.color.inspiration.HotAdapter;

import app.util.AppConfig;
import app.util.AppHelper;
import okhttp3.Request;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The like area of the post header in CommentActivity: likes or unlikes the post on the server
 * (like, POST or DELETE), toggles the heart at once and flips it back if the call fails. A post
 * with a call in flight ignores further taps.
 */
class HideClickListener implements View.OnClickListener {
    final CommentActivity.Adapter adapter;
    final CommentActivity.Adapter.ViewHolder holder;
    final CommentActivity activity;

    HideClickListener(CommentActivity.Adapter adapter, CommentActivity.Adapter.ViewHolder holder, CommentActivity activity) {
        this.adapter = adapter;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSession session = adapter.session;
        if (!session.isLoggedIn()) {
            Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        // Set add returns false when the key is already present, which is how a tap during a
        // running call is dropped.
        if (!adapter.seenIds.add(adapter.post.key)) return;
        // The heart's state before this tap picks the method: already liked sends DELETE,
        // otherwise POST with the empty body.
        final boolean liked = holder.likeButton.isLiked();
        Observable.fromCallable(() -> {
            String url = Uri.parse(AppConfig.BASE_URL).buildUpon()
                    .appendPath("like")
                    .appendQueryParameter("uid", session.getUid())
                    .appendQueryParameter("puid", adapter.post.userUid)
                    .appendQueryParameter("key", adapter.post.key)
                    .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                    .build().toString();
            Request.Builder request = new Request.Builder().url(url);
            request = liked ? request.delete() : request.post(AppConfig.EMPTY_BODY);
            // Runs synchronously on the io thread. The body text goes to onNext, and a network
            // failure reaches onError as a failed result.
            return AppConfig.HTTP_CLIENT.newCall(request.build()).execute().body().string();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultSubscriber() {
                    @Override
                    public void onResult(boolean success) {
                        // The key is removed before anything else, so the next tap goes through
                        // whatever the outcome.
                        adapter.seenIds.remove(adapter.post.key);
                        if (success) {
                            adapter.post.likesCount += liked ? 1 : -1;
                            HotAdapter.setSpan(0, (int) adapter.post.likesCount);
                            adapter.post.liked = !liked;
                            if (!adapter.post.liked) {
                                adapter.post.likes.remove(session.getUid());
                            }
                            holder.likes.setText(AppHelper.formatCount(Math.abs(adapter.post.likesCount)));
                        } else {
                            // On failure the heart is flipped once more, undoing the toggle that
                            // performClick below made.
                            holder.likeButton.setLiked(!holder.likeButton.isLiked());
                        }
                    }
                });
        // Toggles the heart at once, before the server answers. liked was captured above, so this
        // toggle does not change the request.
        holder.likeButton.performClick();
    }
}
