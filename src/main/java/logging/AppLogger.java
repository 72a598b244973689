package logging;

import android.util.Log;

/**
 * The app's log. Debug and info lines are written only when debugEnabled is set (App turns it on
 * from the debug system properties); warnings, errors and reports are always written.
 */
public final class AppLogger {
    public static final String TAG = "ixtafen";
    public static boolean debugEnabled;
    /** The same switch under the name the wallpaper engine reads. */
    public static boolean enabled;

    private AppLogger() {
    }

    private static boolean on() {
        return debugEnabled || enabled;
    }

    public static void log(String msg) {
        if (on()) Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (on()) Log.d(tag, msg);
    }

    public static void debug(String msg) {
        if (on()) Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (on()) Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String msg) {
        if (on()) Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (on()) Log.i(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** A warning without the tag prefix. */
    public static void warnNoTag(String msg) {
        Log.w("", msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    /** A failure worth reporting; written to the log as an error. */
    public static void report(String msg) {
        Log.e(TAG, msg);
    }

    /** An uncaught failure of a coroutine context's task. */
    public static void log(Object context, Throwable error) {
        logError(String.valueOf(error));
    }
}
