// Stand-in for Facebook's app-events SDK internals (not on Maven Central; they post to Facebook's servers): the start-up step DelayedStartupTask names does nothing here.
package com.facebook.appevents.internal;

public final class ActivityLifecycleTracker {
    public static void c() {
    }

    public static void d(boolean enabled) {
    }
}
