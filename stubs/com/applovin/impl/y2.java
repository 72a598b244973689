// Stand-in for AppLovin SDK internals under their renamed names (not on Maven Central): record steps
// that a merged function (androidx.media3.extractor.wav.MergedCallback) hands a touch record; no ad runs here,
// so nothing is recorded.
package com.applovin.impl;

public final class y2 {
    public static Object t(h5_2 record) {
        return null;
    }

    public static Object u(h5_2 record) {
        return null;
    }

    public static Object v(h5_2 record) {
        return null;
    }

    public static Object x(h5_2 record) {
        return null;
    }

    public static Object y(h5_2 record) {
        return null;
    }
}
