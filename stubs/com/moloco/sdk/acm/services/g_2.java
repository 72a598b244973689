// Stand-in for a Moloco SDK metrics (acm) internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Logger.
package com.moloco.sdk.acm.services;

public class g_2 {
    public static void g(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void c(String tag, String message, Throwable error, int flags) {
        android.util.Log.e(tag, message, error);
    }
}
