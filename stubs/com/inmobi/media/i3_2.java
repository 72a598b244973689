// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the deferred step does nothing here.
package com.inmobi.media;

public class i3_2 {
    public static void a(S2 owner, i3_2 step) {
    }
}
