package com.ixtafen.color.my;

import app.reactive.AbstractSubscriber;
import profile.ProfileController;

/**
 * Subscriber of the "set as wallpaper" job of a work in the "My" tab: the wallpaper is set by the
 * job itself; when it ends the controller's running job is cleared, and a failure is logged.
 */
public final class GlitterFill extends AbstractSubscriber {
    public final ProfileController controller;

    public GlitterFill(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onCompleted() {
        controller.subscription = null;
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        controller.subscription = null;
    }
}
