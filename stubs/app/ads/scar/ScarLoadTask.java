// Stand-in for Unity Ads' SCAR adapter's load runnable (ScarAdFactory posts it with kinds 1, 2, 4
// and 5): loads the full-screen ad it was given; no ad network here.
package app.ads.scar;

import app.ads.scar.info.AdInfo;
import app.ads.scar.legacy.LegacyFullScreenAd;
import app.ads.scar.loader.ScarFullScreenAd;

public final class ScarLoadTask implements Runnable {
    public final Object factory;
    public final Object ad;
    public final AdInfo adInfo;
    public final int kind;

    public ScarLoadTask(Object factory, Object ad, AdInfo adInfo, int kind) {
        this.factory = factory;
        this.ad = ad;
        this.adInfo = adInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            case 2:
                ((ScarFullScreenAd) ad).loadAd(null);
                break;
            default:
                ((LegacyFullScreenAd) ad).loadAd(null);
                break;
        }
    }
}
