// Stand-in for InMobi SDK internals under their renamed names (not on Maven Central; they reach InMobi's servers): the ad unit's deferred request-status step does nothing here.
package com.inmobi.media;

public class Dk {
    public static void a(l1_2 owner, Dk unit, com.inmobi.ads.InMobiAdRequestStatus status) {
    }
}
