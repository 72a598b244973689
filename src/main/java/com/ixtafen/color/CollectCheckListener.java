/*
 * Turns each user change of a post's collect box into one request on an io thread and applies the
 * answer on the main thread. One flag, reverting, keeps the listener's own rollback of the box
 * from being taken as a user change. The box is disabled from the send until the answer arrives,
 * so the user cannot start a second request from it meanwhile.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ixtafen.color.inspiration.HotAdapter;

import app.util.AppConfig;
import app.util.AppHelper;
import okhttp3.Request;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The collect box of the post header in CommentActivity: collects or uncollects the post on the
 * server (collect, POST or DELETE) and shows the new count; a failed call puts the box back
 * without sending again. The box stays disabled while the call runs.
 */
class CollectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CommentActivity.Adapter adapter;
    final CommentActivity.Adapter.ViewHolder holder;
    final CommentActivity activity;
    /**
     * True only while the failure branch sets the box back; setChecked fires this listener again,
     * and the early return stops that echo from sending a request.
     */
    boolean reverting;

    CollectCheckListener(CommentActivity.Adapter adapter, CommentActivity.Adapter.ViewHolder holder, CommentActivity activity) {
        this.adapter = adapter;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (reverting) return;
        UserSession session = adapter.session;
        // A signed-out user gets a toast and the login screen, and nothing is sent.
        if (!session.isLoggedIn()) {
            Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        holder.collect.setEnabled(false);
        // The box's state before the tap: unchecking a collected post gives true and sends DELETE,
        // checking gives false and sends POST; the failure branch also restores the box to this
        // value.
        final boolean collected = !isChecked;
        Observable.fromCallable(() -> {
            String url = Uri.parse(AppConfig.BASE_URL).buildUpon()
                    .appendPath("collect")
                    .appendQueryParameter("uid", session.getUid())
                    .appendQueryParameter("puid", adapter.post.userUid)
                    .appendQueryParameter("key", adapter.post.key)
                    .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                    .build().toString();
            Request.Builder request = new Request.Builder().url(url);
            request = collected ? request.delete() : request.post(AppConfig.EMPTY_BODY);
            // Runs on the io scheduler; the body text goes to the subscriber below, whose onResult
            // receives a success flag on the main thread.
            return AppConfig.HTTP_CLIENT.newCall(request.build()).execute().body().string();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultSubscriber() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            // On success the post lists are marked changed, the count moves by one
                            // and is shown as its absolute value, and post.collected takes the
                            // box's new state; on uncollect the user's uid leaves post.collects.
                            AppConfig.postsChanged = true;
                            adapter.post.collectsCount += collected ? 1 : -1;
                            HotAdapter.setSpan(3, (int) adapter.post.collectsCount);
                            holder.collect.setText(AppHelper.formatCount(Math.abs(adapter.post.collectsCount)));
                            adapter.post.collected = !collected;
                            if (!adapter.post.collected) {
                                adapter.post.collects.remove(session.getUid());
                            }
                        } else {
                            // Restores the state from before the tap while reverting is set, so
                            // the resulting callback sends nothing.
                            reverting = true;
                            holder.collect.setChecked(collected);
                            reverting = false;
                        }
                        // Re-enabled on both the success and the failure path.
                        holder.collect.setEnabled(true);
                    }
                });
    }
}
