/*
 * Receives MAX ad placer events and forwards clicks and paid revenue to AppHelper.adCallback as
 * impressions; load and remove events are ignored.
 */
package app.coloring.ui;

import app.util.AppHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;

public final class AdPlacerListener implements MaxAdPlacer.Listener {
    public AdPlacerListener() {
    }

    @Override
    public final void onAdLoaded(int adPosition) {
    }

    @Override
    public final void onAdRemoved(int adPosition) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Clicks are reported with zero revenue; only the paid-revenue event carries the ad's own
        // amount.
        AppHelper.adCallback.onAdClicked(AppHelper.createAdImpression(ad, 0.0d));
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AppHelper.adCallback.onAdShow(AppHelper.createAdImpression(ad, ad.getRevenue()));
    }
}
