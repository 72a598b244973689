/*
 * A splash step that fades in the bottom text, initializes the user session, clears the firstTime
 * flag and schedules TaskRunnable kind 2.
 */
package com.ixtafen.color;

import android.os.Handler;
import android.view.View;

import prefs.PrefsUtil;

public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;
    public final Handler handler;

    public SplashRunnable(SplashActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final SplashActivity activity = this.activity;
        activity.bottomText.setVisibility(View.VISIBLE);
        activity.bottomText.setAlpha(0.0f);
        activity.bottomText.animate().alpha(1.0f).start();
        UserSession.getInstance(activity);
        PrefsUtil.putBoolean(activity, "firstTime", false);
        // The delay is the fade's duration plus one second, so a 300 ms fade gives 1300 ms.
        handler.postDelayed(new TaskRunnable(this, 2), activity.bottomText.animate().getDuration() + 1000L);
    }
}
