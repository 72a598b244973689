// Stand-in for AppLovin SDK internals under their renamed names: an ad's touch step; no ad view exists here, so nothing is recorded.
package com.applovin.impl.sdk.ad;

import android.view.MotionEvent;

import com.applovin.impl.h5_2;

public class b_2 {
    public static Object x(b_2 ad, MotionEvent event, h5_2 record) {
        return null;
    }

    /** An ad's record step for one key; no ad runs here, so nothing is recorded. */
    public static void v(String key, h5_2 record) {
    }

    /** The touch step with its record flag; no ad view exists here, so nothing is recorded. */
    public static Object I(b_2 ad, MotionEvent event, boolean record, h5_2 message) {
        return null;
    }

    /** Record steps a merged function (androidx.media3.extractor.wav.MergedCallback) hands a touch record; no ad runs here, so nothing is recorded. */
    public static Object D(h5_2 record) {
        return null;
    }

    public static Object J(h5_2 record) {
        return null;
    }

    public static Object N(h5_2 record) {
        return null;
    }

    public static Object t(h5_2 record) {
        return null;
    }

    public static Object u(h5_2 record) {
        return null;
    }

    public static Object z(h5_2 record) {
        return null;
    }
}
