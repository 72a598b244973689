/*
 * Forwards banner-ad display, hide and click callbacks from AppLovin MAX to the app's shared
 * adCallback. Each ad is wrapped by createAdImpression with a value of 0.0. Load, display-failure,
 * expand and collapse events are ignored. adCallback must already be set when an ad using this
 * listener is shown, hidden or clicked, because it is dereferenced directly.
 */
package com.ixtafen.color;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class AdViewListener implements MaxAdViewAdListener {
    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AppGlobals.AdUtils.adCallback.onAdShow(AppGlobals.AdUtils.createAdImpression(ad, 0.0));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AppGlobals.AdUtils.adCallback.onAdClosed(AppGlobals.AdUtils.createAdImpression(ad, 0.0));
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AppGlobals.AdUtils.adCallback.onAdClicked(AppGlobals.AdUtils.createAdImpression(ad, 0.0));
    }
    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }
}
