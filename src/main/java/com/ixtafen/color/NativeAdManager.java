/*
 * Holds one process-wide NativeAd chosen when the manager is created: the AdMob one when
 * Utils.isUseAdmobMediation says so, otherwise the MAX one. getInstance creates it lazily with the
 * application context. init replaces any existing instance, and the other methods delegate
 * directly.
 */
package com.ixtafen.color;

import android.content.Context;
import android.view.View;

import com.ixtafen.color.util.Utils;

public class NativeAdManager {
    private static NativeAdManager instacne;
    private NativeAd nativeAd;

    public NativeAdManager(Context context) {
        nativeAd = Utils.isUseAdmobMediation(context) ? new AdmobNativeAd(context) : new MaxNativeAd(context);
    }

    public static void init(Context context) {
        instacne = new NativeAdManager(context);
    }

    public static NativeAdManager getInstance(Context context) {
        if (instacne == null) {
            init(context.getApplicationContext());
        }
        return instacne;
    }

    public void load() {
        nativeAd.load();
    }

    public void destoryLast() {
        nativeAd.destoryLast();
    }

    public View show(String placement) {
        return nativeAd.show(placement);
    }
}
