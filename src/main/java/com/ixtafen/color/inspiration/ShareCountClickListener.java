package com.ixtafen.color.inspiration;

import android.view.View;

import com.ixtafen.color.data.Post;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The shares counter of a post card: counts a share of the post on the server (countShare) and
 * shows the new count when the server answers.
 */
class ShareCountClickListener implements View.OnClickListener {
    final PostHolder holder;
    final Post post;

    ShareCountClickListener(PostHolder holder, Post post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        Observable.fromCallable(new ShareCountRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareCountResultCallback(this));
    }
}
