// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.loader;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

/** Passes the ad's events to its handler. */
public class BannerAdListener {
    public final ScarBannerAdHandler handler;
    public final BannerAdLoader ad;

    public BannerAdListener(ScarBannerAdHandler handler, BannerAdLoader ad) {
        this.handler = handler;
        this.ad = ad;
    }
}
