package com.ixtafen.color;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Counts down, once a second, to the offer deadline (a time in ms) of the premium page's remind
 * mode (kind 2), showing the time left as "hh:mm:ss" in its deadline view.
 */
public final class DeadlineTimer extends CountDownTimer {
    public final PremiumActivity activity;
    public final int kind;

    public DeadlineTimer(PremiumActivity activity, long deadline, int kind) {
        super(Math.max(0L, deadline - System.currentTimeMillis()), 1000L);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTick(long left) {
        long hours = left / 3600000L;
        long minutes = left % 3600000L / 60000L;
        long seconds = left % 60000L / 1000L;
        activity.deadline.setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds));
    }

    @Override
    public void onFinish() {
        activity.deadline.setText(String.format(Locale.US, "%02d:%02d:%02d", 0, 0, 0));
    }
}
