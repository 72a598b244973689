/*
 * Tracks how long the app is in the foreground across a rolling 24-hour window, using process
 * lifecycle START and STOP events. The total is kept in memory, saved on every stop, and copied
 * into AdUtils fields on every start.
 */
package com.ixtafen.color;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixtafen.color.AppGlobals.AdUtils;
import prefs.PrefsUtil;

public final class SessionTracker implements LifecycleEventObserver {
    public final App app;
    public long sessionStartTime;
    public long accumulatedTime;

    /**
     * Makes the window check and the load from preferences happen only on the first start in this
     * process.
     */
    public boolean firstStart;

    public SessionTracker(App app) {
        this.app = app;
        sessionStartTime = 0;
        accumulatedTime = 0;
        firstStart = true;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long now = System.currentTimeMillis();
        if (event == Lifecycle.Event.ON_START) {
            if (firstStart) {
                firstStart = false;
                long lastActivityTime = PrefsUtil.getLong(0L, "LAST_ACTIVE_DAY", app);
                long delta = now - lastActivityTime;
                // LAST_ACTIVE_DAY changes only on reset, so it marks the start of the window, not
                // the last use. A stamp from 30 hours ago resets the total to 0; one from 5 hours
                // ago restores the saved total.
                if (delta > 86400000L) {
                    // 大于24小时
                    PrefsUtil.putLong(now, "LAST_ACTIVE_DAY", app);
                    PrefsUtil.putLong(0, "LAST_ACC_TIME", app);
                } else {
                    accumulatedTime = PrefsUtil.getLong(0L, "LAST_ACC_TIME", app);
                }
            }

            // Every start begins a new timed session and passes the current total to AdUtils.
            sessionStartTime = now;
            AdUtils.nextPromptTime = now;
            AdUtils.lastPromptTime = accumulatedTime;
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Assumes a START came before this STOP. Otherwise sessionStartTime is still 0 and the
            // whole current time since the epoch would be added.
            long delta = now - sessionStartTime;
            accumulatedTime += delta;
            PrefsUtil.putLong(accumulatedTime, "LAST_ACC_TIME", app);
        }
    }

}
