package app.dispatch2;

import android.content.Context;

import app.main.ui.BannerPagerAdapter;

/**
 * Runs when the survey opened from the main banner's survey page (kind 3, the only one used)
 * closes: the shared flag set by the tap is cleared, so the banner's timer advances it again.
 */
public final class ProgressRunnable implements Runnable {
    public final BannerPagerAdapter adapter;
    public final Context context;
    public final boolean[] flags;
    public final int kind;

    public ProgressRunnable(BannerPagerAdapter adapter, Context context, boolean[] flags, int kind) {
        this.adapter = adapter;
        this.context = context;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public void run() {
        flags[0] = false;
    }
}
