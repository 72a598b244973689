// Stand-in for Unity Ads' web view container (its renamed touch hook; Unity Ads reaches Unity's servers): nothing is shown, so no touch is consumed.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        return false;
    }
}
