package app.activity;

import android.app.Activity;

/**
 * Activity state checks used before a dialog is shown or dismissed.
 */
public final class ActivityUtils {

    /** The activity is finishing or already destroyed. */
    public static boolean isFinished(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Activity activity) {
        return activity.isDestroyed();
    }
}
