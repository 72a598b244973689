// Stand-in for Facebook's app-events SDK internals (not on Maven Central; they post to Facebook's servers): the start-up step DelayedStartupTask names does nothing here.
package com.facebook.appevents.iap;

public final class InAppPurchaseAutoLogger {
    public static void a() {
    }
    public static void b() {
    }
}
