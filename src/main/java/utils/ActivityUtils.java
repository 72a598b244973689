package utils;

import android.app.Activity;

/**
 * The rate dialog's helpers: the time of the last accepted click (taps within 550 ms are dropped)
 * and opening the app's store page.
 */
public final class ActivityUtils {
    public static long lastClickTime;

    private ActivityUtils() {
    }

    public static void openStorePage(Activity activity) {
        app.support.ActivityUtils.openReviewFallback(activity);
    }
}
