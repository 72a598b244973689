// Stand-in for Facebook's app-events SDK internals (not on Maven Central; they post to Facebook's servers): the start-up step DelayedStartupTask names does nothing here.
package com.facebook.appevents.suggestedevents;

public final class SuggestedEventsManager {
    public static void a() {
    }
}
