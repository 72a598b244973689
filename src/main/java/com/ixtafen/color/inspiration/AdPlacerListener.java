/*
 * Receives callbacks from an AppLovin MAX native ad placer. Load and remove events are ignored.
 * Clicks are reported as an impression with zero revenue, and paid revenue goes to
 * AppHelper.reportAdRevenue.
 */
package com.ixtafen.color.inspiration;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;

import app.util.AppHelper;

public final class AdPlacerListener implements MaxAdPlacer.Listener {
    @Override
    public final void onAdLoaded(int i) {
    }

    @Override
    public final void onAdRemoved(int i) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        // The click is recorded as an impression with a revenue value of 0.0 before it is passed
        // to the shared ad callback.
        AppHelper.adCallback.onAdClicked(AppHelper.createAdImpression(maxAd, 0.0d));
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        AppHelper.reportAdRevenue(maxAd, false);
    }
}
