// Stand-in for AppLovin SDK internals under their renamed names: the mediation debugger's ad-unit steps; no debugger runs here, so nothing is shown.
package com.applovin.impl;

import com.applovin.impl.sdk.k;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class l {
    public static void b(r2_2 result, n_2 request, o_2 unit, k sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }

    public static void c(l owner, k sdk, n_2 request, o_2 unit, j2_2 ad, r2_2 result) {
    }
}
