package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default preferences (or a given preferences file). The int and long
 * forms take the value before the key, as their callers pass them.
 */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, int defValue, String key) {
        return prefs(context).getInt(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(long defValue, String key, Context context) {
        return prefs(context).getLong(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(long value, String key, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Stores the current time under the key. */
    public static void putTimestamp(Context context, String key) {
        putLong(context, key, System.currentTimeMillis());
    }

    public static int getCount(Context context, String key) {
        return getInt(context, key, 0);
    }

    /** Adds one to the count under the key and returns the new count. */
    public static int incrementCount(Context context, String key) {
        int count = getCount(context, key) + 1;
        putInt(context, key, count);
        return count;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The findBounds and whiteTest kernels' bitcode: not in the tree, so empty bitcode of the
    // lengths the ScriptC classes copy; the host's RenderScript stand-in runs them by name.
    public static byte[] getBitCode32() {
        return new byte[2748];
    }

    public static byte[] getBitCode64() {
        return new byte[2864];
    }

    public static byte[] getWhiteTestBitCode32() {
        return new byte[2000];
    }

    public static byte[] getWhiteTestBitCode64() {
        return new byte[2092];
    }

    /** The count under the key, defValue while none is stored. */
    public static int getCount(Context context, int defValue, String key) {
        return getInt(context, defValue, key);
    }

    /** Adds one to the count under the key (defValue while none is stored) and returns it. */
    public static int incrementCount(Context context, int defValue, String key) {
        int count = getInt(context, defValue, key) + 1;
        putInt(context, count, key);
        return count;
    }

    /** A shared image may be uploaded while a network is available. */
    public static boolean isUploadAllowed(Context context) {
        return isNetworkAvailable(context);
    }

    /** Data Matrix look-ahead: the encodation mode to use from position [start] of [message], staying in [mode] when it serves. */
    public static int matchLength(int start, int mode, String message) {
        return com.google.zxing.datamatrix.encoder.DataMatrixAccess.lookAheadTest(message, start, mode);
    }

    /** Throws IllegalArgumentException naming a character the encoder cannot take. */
    public static void checkCharacter(char c) {
        com.google.zxing.datamatrix.encoder.DataMatrixAccess.illegalCharacter(c);
    }
}
