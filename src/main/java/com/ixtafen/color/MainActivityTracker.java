/*
 * Lifecycle callbacks that keep InterstitialAds pointed at the current MainActivity. Creation
 * stores a weak reference and sets pending. Destruction clears the reference but leaves pending
 * unchanged. Other activities are ignored.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class MainActivityTracker extends ActivityCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof MainActivity) {
            InterstitialAds.activityRef = new WeakReference<>(activity);
            InterstitialAds.pending = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof MainActivity) {
            InterstitialAds.activityRef = null;
        }
    }
}
