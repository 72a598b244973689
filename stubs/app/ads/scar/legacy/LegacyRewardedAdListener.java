// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.legacy;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/** Passes the ad's events to its handler. */
public class LegacyRewardedAdListener {
    public final ScarRewardedAdHandler handler;
    public final LegacyFullScreenAd ad;

    public LegacyRewardedAdListener(ScarRewardedAdHandler handler, LegacyFullScreenAd ad) {
        this.handler = handler;
        this.ad = ad;
    }
}
