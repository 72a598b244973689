// Stand-in for the ad SDK's common logger com.common.utils.DLog: writes the message and throwable to logcat.
package com.common.utils;

import android.util.Log;

public final class DLog {
    private static final String TAG = "DLog";

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
