/*
 * UI and runtime helpers: a shared click debounce, reflective class lookup, dp-to-pixel
 * conversion, screen metrics and a single reused toast. Methods that take no Context read
 * IxtafenCore.getContext. Until IxtafenCore.init stores that context they return fixed fallbacks
 * or do nothing.
 */
package com.ixtafen.lib.core.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ixtafen.lib.core.IxtafenCore;
import com.ixtafen.lib.core.R;

@SuppressWarnings("ALL")
public class IxtafenSdkTools {

    /**
     * Uses a 550 ms debounce window.
     */
    public static boolean cantOnClick() {
        return cantOnClick(550);
    }

    /**
     * One timestamp is shared by every caller, so the window spans all buttons that use this
     * helper.
     */
    private static long lastClickTime = 0;

    public static boolean cantOnClick(long tempTime) {
        long curTime = System.currentTimeMillis();
        long diff = curTime - lastClickTime;
        // A blocked call leaves lastClickTime unchanged, so blocking does not extend the window.
        // Example with a 550 ms window: a click at 1000 is allowed; at 1300 the diff is 300 and it
        // is blocked; at 1600 the diff is 600, so it is allowed and the stamp becomes 1600. A diff
        // of zero or less, such as a clock set back, is also allowed.
        if (0 < diff && diff < tempTime) {
            return true;
        } else {
            lastClickTime = curTime;
            return false;
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T> Class<T> classForName(String className) {
        try {
            return (Class<T>) Class.forName(className);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean containsClass(String fullClassName) {
        return classForName(fullClassName) != null;
    }

    public static float dpToPx(final Context context, final float dp) {
        // Rounds to the nearest pixel: density 2.75 and 10 dp give 28.0.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns 0 before init. Like the Context overload, the result is truncated to a whole pixel
     * count.
     */
    public static float dpToPx(final float dp) {
        Context context = IxtafenCore.getContext();
        if (context == null) return 0;

        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(final Context context, final int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(final int dp) {
        Context context = IxtafenCore.getContext();
        if (context == null) return 0;

        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isPad(Context context) {
        // Counts a device as a pad when its screen size class is large or bigger.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getScreenHeight() {
        Context context = IxtafenCore.getContext();
        // Before init these report fixed 1920 by 1080 values instead of real metrics.
        if (context == null) return 1920;

        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        Context context = IxtafenCore.getContext();
        if (context == null) return 1080;

        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getBarHeight() {
        Context context = IxtafenCore.getContext();
        if (context == null) return 0;

        // Looks up the platform status bar dimension by name and returns 0 when the resource is
        // absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            return context.getResources().getDimensionPixelSize(resourceId);
        return 0;
    }

    /**
     * Both are built on the first showToast call and reused afterwards. They keep the context that
     * was current at that moment.
     */
    private static Toast mToast;
    private static TextView mToastView;

    public static void showToast(final String message) {
        Context context = IxtafenCore.getContext();
        if (context == null) return;

        // After the first call, later calls only swap the text of the same view.
        if (mToastView == null) {
            mToastView = (TextView) LayoutInflater.from(context).inflate(R.layout.ixtafen_sdk_toast_layout, null, false);
        }
        if (mToast == null) {
            mToast = new Toast(context);
        }
        mToastView.setText(message);
        mToast.setView(mToastView);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }
}
