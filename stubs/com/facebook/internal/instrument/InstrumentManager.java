// Stand-in for the Facebook SDK's instrument manager (renamed members): the feature switches it
// receives start nothing here.
package com.facebook.internal.instrument;

public final class InstrumentManager {
    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }
}
