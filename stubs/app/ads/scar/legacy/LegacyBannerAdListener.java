// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.legacy;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

/** Passes the ad's events to its handler. */
public class LegacyBannerAdListener {
    public final ScarBannerAdHandler handler;
    public final LegacyBannerAdLoader ad;

    public LegacyBannerAdListener(ScarBannerAdHandler handler, LegacyBannerAdLoader ad) {
        this.handler = handler;
        this.ad = ad;
    }
}
