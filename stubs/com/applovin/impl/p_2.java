// Stand-in for AppLovin SDK internals under their renamed names: an adapter-loaded step; no ad network answers here.
package com.applovin.impl;

import com.applovin.impl.sdk.k;

public class p_2 {
    public static void d(p_2 owner, k sdk, n_2 request, j2_2 ad, r2_2 result) {
    }
}
