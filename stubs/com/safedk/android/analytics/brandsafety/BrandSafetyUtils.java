// Stand-in for the SafeDK monitoring SDK (not served by Maven Central; it instruments apps and reports
// to its servers): only the members the app calls. Logging goes to android.util.Log; the hooks
// record nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {}
}
