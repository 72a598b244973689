/*
 * Runs one of three deferred actions chosen by kind against an untyped target, so the target must
 * be the matching type. Kind 0 opens the premium screen from a MainActivity, kind 1 animates a
 * RecyclerView back to full size and opacity, and any other kind starts a splash background task
 * or defers it.
 */
package com.ixtafen.color;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object target;

    @Override
    public final void run() {
        if (kind == 0) {
            // The exposure source is "first_open_app" on the first open and "second_login_pop"
            // otherwise.
            AnalyticsTracker.getInstance().recordSubscriptionExposure(AppConfig.isFirstOpen ? "first_open_app" : "second_login_pop");
            Premium2Activity.start((MainActivity) target);
        } else if (kind == 1) {
            ((RecyclerView) target).animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).start();
        } else {
            SplashRunnable o = (SplashRunnable) target;
            // postpone until the activity is ready, otherwise run in the background
            if (!o.activity.canJump.get()) {
                o.activity.pendingTask = this;
            } else {
                ActivityTask task = new ActivityTask(this, 15);
                BackgroundTask backgroundTask = new BackgroundTask(5, o.handler, task);
                AdUtils.ioExecutor.execute(backgroundTask);
            }
        }
    }
}
