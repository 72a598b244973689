/*
 * Implements NativeAd with no behavior: load and destoryLast do nothing, and show always returns
 * null.
 */
package com.ixtafen.color;

import android.content.Context;
import android.view.View;

public class AdmobNativeAd implements NativeAd {

    public AdmobNativeAd(Context context) {
    }

    @Override
    public void load() {

    }

    @Override
    public View show(String entry) {
        return null;
    }

    @Override
    public void destoryLast() {
    }
}
