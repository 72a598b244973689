package com.ixtafen.color;

import android.app.Activity;

import app.util.AppHelper;

import com.ixtafen.color.util.WallpaperUtils;

/**
 * Subscriber of a work's "wallpaper" menu action: once the wallpaper is rendered the system
 * chooser opens; a failure is only logged.
 */
public final class RecoverySubscriber extends rx.Subscriber {
    public final Activity activity;

    public RecoverySubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
        AppHelper.showWallpaperChooser(activity, WallpaperUtils.getWallpaperUri(activity));
    }
}
