/*
 * Static wrappers over android.util.Log whose d, e, i, v and w methods do nothing while ALLOW_LOG
 * is false. The single-argument forms use a shared tag, "COLOR" unless setTag changes it.
 * logAlways writes at info level whatever the switch says.
 */
package com.ixtafen.util;

import android.util.Log;

public class Logs {
    /**
     * Both values are static, so setEnable and setTag change logging for every caller in the
     * process.
     */
    private static boolean ALLOW_LOG = true;
    private static String TAG = "COLOR";

    /**
     * Make constructor private to avoid instantiation.
     */
    private Logs() {
    }

    public static void d(String tag, String msg) {
        if (ALLOW_LOG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (ALLOW_LOG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ALLOW_LOG) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        if (ALLOW_LOG) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ALLOW_LOG) {
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        if (ALLOW_LOG) {
            Log.i(TAG, msg);
        }
    }

    public static boolean isEnable() {
        return ALLOW_LOG;
    }

    public static void logAlways(String msg) {
        Log.i(TAG, msg);
    }

    public static void setEnable(boolean enable) {
        ALLOW_LOG = enable;
    }

    public static void setTag(String tag) {
        TAG = tag;
    }

    public static void v(String tag, String msg) {
        if (ALLOW_LOG) {
            Log.v(tag, msg);
        }
    }

    public static void v(String msg) {
        if (ALLOW_LOG) {
            Log.v(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ALLOW_LOG) {
            Log.w(tag, msg);
        }
    }

    public static void w(String msg) {
        if (ALLOW_LOG) {
            Log.w(TAG, msg);
        }
    }
}
