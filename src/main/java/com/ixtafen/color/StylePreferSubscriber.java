/*
 * Subscriber for home data on the style preference screen. Items are cast and then ignored, and
 * either completion or an error sets the activity's advanceAllowed to false.
 */
package com.ixtafen.color;

import app.model.HomeData;

public final class StylePreferSubscriber extends rx.Subscriber {

    public final StylePreferActivity activity;

    public StylePreferSubscriber(StylePreferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // A non-HomeData item throws ClassCastException here.
        onNext((HomeData) o);
    }

    public void onNext(HomeData homeData) {
    }

    @Override
    public void onCompleted() {
        activity.advanceAllowed = false;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.advanceAllowed = false;
    }
}
