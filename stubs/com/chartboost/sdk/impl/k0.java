// Stand-in for Chartboost SDK internals under their renamed names: the deferred step does nothing here.
package com.chartboost.sdk.impl;

public class k0 {
    public static void a(k0 owner, r2_2 value) {
    }
}
