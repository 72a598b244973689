// Stand-in for Facebook's app-events SDK internals (not on Maven Central; they post to Facebook's servers): the start-up step DelayedStartupTask names does nothing here.
package com.facebook.appevents;

public final class AppEventQueue {
    public static void e() {
    }
    public static void f() {
    }
    public static void d(AccessTokenAppIdPair accessTokenAppId, SessionEventsState appEvents) {
    }
    public static void b(AccessTokenAppIdPair accessTokenAppId, AppEvent appEvent) {
    }
}
