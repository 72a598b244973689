// Stand-in for Facebook's app-events logger internals (not on Maven Central; they post to
// Facebook's servers): the start-up step DelayedStartupTask names does nothing here.
package com.facebook.appevents;

public final class AppEventsLoggerImpl {
    public static final class Companion {
        public static void b() {
        }
        public static void a(android.content.Context context, AppEventsLoggerImpl logger) {
        }
    }
}
