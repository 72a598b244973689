/*
 * Handles pattern taps in a series fragment, sending every action through runWhenAdReady so a tap
 * made while an AdManager popup is open only closes it. Page taps run CallbackTask 6; VIP taps
 * open dialog 0, or dialog 1 when mode two is on and the pattern is ad-only.
 */
package app.coloring.ui;

import app.task.CallbackTask;
import app.ui.AdManager;
import app.util.AppConfig;
import app.util.AppHelper;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.series.SeriesFragment;

public final class SeriesPatternClickHandler implements PatternClickCallback {

    public final boolean enabled;
    public final SeriesFragment fragment;
    public final boolean ready;
    public final boolean skip;

    public void onWatchAdPatternClick(Pattern pattern) {
        runWhenAdReady(new DialogRunnable(this, 1));
    }

    public SeriesPatternClickHandler(SeriesFragment seriesFragment, boolean z) {
        this.fragment = seriesFragment;
        this.skip = z;
        this.enabled = AppConfig.isModeTwo();
        float[] possibilities = AppHelper.defaultPossibilities;
        // ready is always true, so the !ready && skip clause in onVipPatternClick never holds and
        // skip does not change the outcome.
        this.ready = true;
    }

    // Dismisses a showing popup instead of running the action.
    public static void runWhenAdReady(Runnable runnable) {
        if (AdManager.getInstance().isShowing()) {
            AdManager.getInstance().dismiss();
        } else {
            runnable.run();
        }
    }

    @Override
    public void onPageClick(Pattern pattern) {
        runWhenAdReady(new CallbackTask(6, this, pattern));
    }

    @Override
    public void onVipPatternClick(Pattern pattern) {
        if (!this.enabled || !pattern.isAdOnly() || !this.ready && this.skip) {
            runWhenAdReady(new DialogRunnable(this, 0));
        } else {
            onWatchAdPatternClick(pattern);
        }
    }
}
