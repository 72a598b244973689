/*
 * On a tap, starts a background request to the countShare path with the post key and access key,
 * and at once opens the system share chooser with the post's share text. The chooser does not wait
 * for the request, so sharing works even when counting fails. The server's answer reaches a
 * JsonResultSubscriber on the main thread, and only a successful result updates the header's count
 * text, AppConfig.postsChanged and HotAdapter's span.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtafen.color.inspiration.HotAdapter;

import app.util.AppConfig;
import app.util.AppHelper;
import okhttp3.Request;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The shares counter of the post header in CommentActivity: opens the share chooser with the
 * post's link at once and counts the share on the server (countShare), showing the new count
 * when it answers.
 */
class ShareClickListener implements View.OnClickListener {
    final CommentActivity.Adapter adapter;
    final CommentActivity.Adapter.ViewHolder holder;

    ShareClickListener(CommentActivity.Adapter adapter, CommentActivity.Adapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // fromCallable delays the request until subscribe. subscribeOn(io) keeps the blocking
        // execute off the main thread, and observeOn(mainThread) lets onResult touch the holder's
        // views.
        Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(Uri.parse(AppConfig.SERVER_URL).buildUpon().appendPath("countShare")
                            .appendQueryParameter("key", adapter.postKey)
                            .appendQueryParameter("ak", AppConfig.ACCESS_KEY).build().toString())
                    .post(AppConfig.EMPTY_BODY).build();
            return AppConfig.HTTP_CLIENT.newCall(request).execute().body().string();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultSubscriber() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            holder.shares.setText(AppHelper.formatCount(Math.abs(--adapter.post.sharesCount)));
                            AppConfig.postsChanged = true;
                            HotAdapter.setSpan(2, (int) adapter.post.sharesCount);
                        }
                    }
                });
        // Built and started right after subscribing, without waiting for the count request.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, AppHelper.getShareText(adapter.post.key));
        v.getContext().startActivity(Intent.createChooser(share, v.getResources().getString(R.string.share)));
    }
}
