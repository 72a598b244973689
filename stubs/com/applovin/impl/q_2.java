// Stand-in for AppLovin SDK internals under their renamed names: an adapter-loaded step; no ad network answers here.
package com.applovin.impl;

import com.applovin.impl.sdk.k;

import java.util.List;

public class q_2 {
    public static void c(q_2 owner, List ads, k sdk, j2_2 ad, r2_2 result) {
    }
}
