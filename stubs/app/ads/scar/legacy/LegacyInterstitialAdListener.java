// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.legacy;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/** Passes the ad's events to its handler. */
public class LegacyInterstitialAdListener {
    public final ScarInterstitialAdHandler handler;
    public final LegacyFullScreenAd ad;

    public LegacyInterstitialAdListener(ScarInterstitialAdHandler handler, LegacyFullScreenAd ad) {
        this.handler = handler;
        this.ad = ad;
    }
}
