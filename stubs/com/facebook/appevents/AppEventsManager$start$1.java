// Stand-in for the Facebook SDK's app-events start-up callback (renamed members, not on Maven
// Central): each feature step it names does nothing here.
package com.facebook.appevents;

public final class AppEventsManager$start$1 {
    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }

    public static void d(boolean enabled) {
    }

    public static void e(boolean enabled) {
    }

    public static void f(boolean enabled) {
    }
}
