// Stand-in for Facebook's app-events SDK internals (not on Maven Central; they post to Facebook's servers): the view observer's deferred step does nothing here.
package com.facebook.appevents.suggestedevents;

public final class ViewObserver {
    public static void a(ViewObserver observer) {
    }
}
