/*
 * Routes one local broadcast to one of four screens, chosen by the kind code given at
 * construction; target is cast to the screen type for that code, so a mismatched pair throws
 * ClassCastException when the broadcast arrives. Kind 0 rebuilds a creation pager for subscribers,
 * kind 1 logs the diamond total and posts a UI task, kind 2 acts on a login-finished flag, and any
 * other value lets a splash screen jump on.
 */
package com.ixtafen.color;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

import logging.AppLogger;
import prefs.PrefsUtil;

public final class ActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActionReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                CreationFragment that0 = (CreationFragment) target;
                if (that0.userManager.isSubscribedWithSku(that0.getActivity())) {
                    PagerAdapter adapter = that0.viewPager.getAdapter();
                    // Setting the adapter to null and back makes ViewPager destroy and recreate
                    // its pages; notifyDataSetChanged alone keeps existing pages when
                    // getItemPosition keeps its default result.
                    that0.viewPager.setAdapter(null);
                    that0.viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                return;
            case 1:
                CreatorSpaceFragment that1 = (CreatorSpaceFragment) target;
                AppLogger.log("creator receive diamond change count:" + that1.accountManager.getTotalDiamonds());
                that1.getActivity().runOnUiThread(new ActivityTask(this, 1));
                return;
            case 2:
                LoginActivity that2 = (LoginActivity) target;
                if (that2.loginFinished) {
                    // Clearing the flag before posting means repeated broadcasts start the task
                    // only once per finished login.
                    that2.loginFinished = false;
                    that2.runOnUiThread(new BackgroundTask(3, this, context));
                }
                return;
            default:
                SplashActivity that = (SplashActivity) target;
                // The preference stores the jump permission and canJump sets the in-memory flag;
                // the pending task runs only if one was stored.
                PrefsUtil.putBoolean(that, "canJumpImmediately", true);
                that.canJump.set(true);
                TaskRunnable helper = that.pendingTask;
                if (helper != null) {
                    that.runOnUiThread(helper);
                }
        }
    }
}
