// Stand-in for the SafeDK monitoring SDK (not served by Maven Central; it instruments apps and reports
// to its servers): only the members the app calls. Logging goes to android.util.Log; the hooks
// record nothing.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
        android.util.Log.d("SafeDK", message);
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
