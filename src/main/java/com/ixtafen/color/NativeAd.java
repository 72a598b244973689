/*
 * Contract for a native ad source: load, recycle and show per placement.
 */
package com.ixtafen.color;

import android.view.View;

public interface NativeAd {
    void load();

    void destoryLast();

    View show(String placement);
}
