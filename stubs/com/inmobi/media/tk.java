// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the start-up steps DelayedStartupTask names do nothing here.
package com.inmobi.media;

public final class tk {
    public static void b() {
    }
}
