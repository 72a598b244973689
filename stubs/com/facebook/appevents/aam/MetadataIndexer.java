// Stand-in for Facebook's app-events SDK internals (not on Maven Central; they post to Facebook's servers): the start-up step DelayedStartupTask names does nothing here.
package com.facebook.appevents.aam;

public final class MetadataIndexer {
    public static void a() {
    }
}
