/*
 * Handles taps on a post's collect checkbox. For a signed-in user it disables the box, runs
 * CollectCallable on the io scheduler and lets CollectResultCallback apply the outcome on the main
 * thread. For a guest it undoes the tap, shows a login prompt and opens LoginActivity. The
 * updating flag is shared with CollectResultCallback, so setChecked calls made while reverting do
 * not start another request.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ixtafen.color.LoginActivity;
import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import logging.Logger2;

import rx.schedulers.Schedulers;

public final class CollectToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * True while code, not the user, changes the checkbox; change events are ignored then.
     */
    public boolean updating;
    public final PostHolder holder;
    public final Post post;
    public final Activity activity;

    public CollectToggleListener(PostHolder holder, Post post, Activity activity) {
        this.holder = holder;
        this.post = post;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!post.isValid()) {
            Logger2.log("no valid");
            return;
        }
        if (updating) {
            return;
        }
        PostHolder holder = this.holder;
        if (PostHolder.userAgent.isAuthLogin()) {
            holder.collect.setEnabled(false);
            // The box has already changed, so its old state is the inverse of isChecked.
            boolean wasCollected = !isChecked;

            app.reactive.Observable2.fromCallable(new CollectCallable(0, post, wasCollected)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CollectResultCallback(this, wasCollected));
        } else {
            // Guards the revert so the change event it fires returns early instead of re-entering
            // this branch.
            updating = true;
            buttonView.setChecked(!isChecked);
            updating = false;
            Toast.makeText(holder.hideClickView.getContext(), R.string.login_first, Toast.LENGTH_SHORT).show();
            Activity activity = this.activity;
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, new Intent(activity, LoginActivity.class));
        }
    }


    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent starts nothing; the call is logged first either way.
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
