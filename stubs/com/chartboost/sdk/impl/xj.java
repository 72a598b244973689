// Stand-in for Chartboost SDK internals under their renamed names (not on Maven Central; they reach Chartboost's servers): the deferred steps the app's merged runnables name do nothing here.
package com.chartboost.sdk.impl;

public class xj {
    public static void j(xj target) {
    }
}
