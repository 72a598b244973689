package com.facebook.appevents.ml;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.identity.TimeProvider;
import limit.PlayTimeGuard;

/**
 * The app's play-time timer for minors, placed in this package by the renaming tool. Kind 6 runs at
 * 20:00 China time and arms the end of the play hour; kind 5 runs at 21:00 and ends the session.
 */
public final class PlayHourTimer implements Runnable {
    private final int kind;

    public PlayHourTimer(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            new Handler(Looper.getMainLooper()).postDelayed(new PlayHourTimer(5),
                    3600000L - TimeProvider.currentTimeMillis() % 3600000L);
        } else {
            PlayTimeGuard.timerScheduled = false;
            Process.killProcess(Process.myPid());
        }
    }
}
