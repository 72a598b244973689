/*
 * Handles the collect checkbox on a comment-page post. It drops changes for invalid posts or while
 * busy, sends users who are not logged in to login, and otherwise runs the collect request on the
 * io scheduler. CollectResultCallback then receives the result on the main thread.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.inapp.incolor.R;

import logging.AppLogger;
import app.reactive.Observable2;
import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

public final class CollectToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CommentAdapter2 presenter;
    public final CommentActivity.Adapter.ViewHolder holder;
    public final CommentActivity activity;
    /**
     * Set around programmatic setChecked calls so that the change they cause does not loop back
     * into this handler.
     */
    public boolean busy;

    public CollectToggleListener(CommentAdapter2 presenter, CommentActivity.Adapter.ViewHolder holder, CommentActivity activity) {
        this.presenter = presenter;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!presenter.post.isValid()) {
            AppLogger.warn("no valid");
            return;
        }

        if (busy) {
            return;
        }

        // 登录
        if (!presenter.account.isLoggedIn()) {
            busy = true;
            // Undoes the user's toggle. busy makes the callback this triggers return at once.
            buttonView.setChecked(!isChecked);
            busy = false;
            Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        // Disabled until CollectResultCallback turns it back on, which stops taps while a request
        // is running.
        holder.collect.setEnabled(false);

        // Passes the pre-toggle state to both the request and the callback.
        boolean collected = !isChecked;
        Observable2.fromCallable(new com.ixtafen.color.inspiration.CollectCallable(0, presenter.post, collected))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectResultCallback(this, collected));
    }
}
