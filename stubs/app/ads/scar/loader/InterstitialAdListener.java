// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.loader;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/** Passes the ad's events to its handler. */
public class InterstitialAdListener {
    public final ScarInterstitialAdHandler handler;
    public final ScarFullScreenAd ad;

    public InterstitialAdListener(ScarInterstitialAdHandler handler, ScarFullScreenAd ad) {
        this.handler = handler;
        this.ad = ad;
    }
}
