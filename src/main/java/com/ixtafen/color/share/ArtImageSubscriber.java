/*
 * Receives art render results: a delivered bitmap is shown in the share fragment's artImageView,
 * errors are only printed, and completion does nothing.
 */
package com.ixtafen.color.share;

import app.share.SharePresenter;

import android.graphics.Bitmap;

import app.reactive.AbstractSubscriber;

public final class ArtImageSubscriber extends AbstractSubscriber<Bitmap> {

    public final SharePresenter shareTask;

    public ArtImageSubscriber(SharePresenter task) {
        shareTask = task;
    }

    @Override
    public void onNext(Bitmap data) {
        shareTask.fragment.artImageView.setImageBitmap(data);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onCompleted() {

    }
}
