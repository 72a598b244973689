package com.ixtafen.color.my;

import app.reactive.AbstractSubscriber;
import profile.ProfileController;

/**
 * Subscriber of the "set as wallpaper" job of a work in the "My" tab: once the job has rendered the
 * wallpaper file, the live wallpaper's screen opens; when it ends the controller's running job is
 * cleared, and a failure is logged.
 */
public final class GlitterFill extends AbstractSubscriber {
    public final ProfileController controller;

    public GlitterFill(ProfileController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(Object value) {
        controller.activity.startActivity(com.ixtafen.color.util.IntentUtils.myWallPaper(controller.activity));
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
