package activity;

import android.app.Activity;

/**
 * Small checks on activities.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True when the activity is gone or going, so no UI may be touched. */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
