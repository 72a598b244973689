// Stand-in for the SafeDK monitoring SDK (not served by Maven Central; it instruments apps and reports
// to its servers): only the members the app calls. Logging goes to android.util.Log; the hooks
// record nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {}
}
