package com.ixtafen.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.ActivityInfo;

/**
 * Fragment and activity helpers of the screens that host a single fragment.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    /** Puts the fragment into the container; state loss is accepted, as on a late start. */
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public static boolean isDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Older platforms (before 12) where the screen asks for the workaround: the activity lets the
     * system choose its orientation instead of a fixed one.
     */
    public static void applyCompatFix(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
