// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.loader;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/** Passes the ad's events to its handler. */
public class RewardedAdListener {
    public final ScarRewardedAdHandler handler;
    public final ScarFullScreenAd ad;

    public RewardedAdListener(ScarRewardedAdHandler handler, ScarFullScreenAd ad) {
        this.handler = handler;
        this.ad = ad;
    }
}
