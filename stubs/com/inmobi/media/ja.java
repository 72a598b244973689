// Stand-in for InMobi SDK internals under their renamed names: an indexed deferred step does nothing here.
package com.inmobi.media;

public class ja {
    public static void a(ci owner, ja target, int index) {
    }

    public static void a(ja target, g1 value, android.content.Context context) {
    }

    public static void a(ja target, ci value, android.content.Context context) {
    }
}
