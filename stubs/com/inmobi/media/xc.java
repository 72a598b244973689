// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the deferred step does nothing here.
package com.inmobi.media;

public class xc {
    public static void a(I2_2 owner, xc step) {
    }
}
