package com.ixtafen.color.util;

import android.app.Activity;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

import app.util.AppHelper;

/**
 * App-wide helpers: device features (printing) and colour tests.
 */
public final class AppUtils {
    /** Features a screen can ask for before using them. */
    public enum Feature {
        PRINT
    }

    /** The platform print framework exists from KitKat on. */
    public static boolean canPrint() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * A free user's print (Utils.UnlockType.PRINT): the unlock prompt offers a rewarded video, and
     * onGranted runs only once its reward is earned; cancel runs nothing.
     */
    public static void requestFeature(Activity activity, Feature feature, Runnable onGranted) {
        if (feature == Feature.PRINT && canPrint() && !activity.isFinishing()) {
            AppHelper.showUnlockPrompt(activity, 2, onGranted, null);
        }
    }

    /** A colour counts as light when its relative luminance is above one half. */
    public static boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5;
    }
}
