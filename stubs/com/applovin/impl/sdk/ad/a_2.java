// Stand-in for AppLovin SDK internals under their renamed names: an ad's touch step; no ad view
// exists here, so nothing is recorded.
package com.applovin.impl.sdk.ad;

public class a_2 {
    public static void e1(a_2 ad, Object record) {
    }
}
