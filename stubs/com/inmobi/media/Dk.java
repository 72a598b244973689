// Stand-in for InMobi SDK internals under their renamed names: the ad unit's deferred listener steps do nothing here.
package com.inmobi.media;

public class Dk {
    public static void a(Dk unit, gk value) {
    }

    public static void a(Dk unit, String value) {
    }

    public static void a(Dk unit, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void a(Dk unit, V1 value) {
    }

    public static void a(Dk unit, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void a(l1_2 owner, Dk unit, com.inmobi.ads.InMobiAdRequestStatus status) {
    }
}
