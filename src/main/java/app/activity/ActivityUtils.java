package app.activity;

import android.app.Activity;

import java.io.File;

/** File helpers of the download service. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Makes the directory (and its parents) when it is missing. */
    public static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** The activity is finishing or already destroyed. */
    public static boolean isFinished(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Activity activity) {
        return activity.isDestroyed();
    }
}
