// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.loader;

import android.content.Context;

import app.ads.scar.info.AdInfo;
import app.ads.scar.adapter.ScarAdapter;
import com.unity3d.scar.adapter.common.c;

/** An interstitial (kind 0) or rewarded (kind 1) ad; with no ad network a load finds no ad. */
public class ScarFullScreenAd {
    public final Context context;
    public final AdInfo adInfo;
    public final ScarAdapter adapter;
    public final c config;
    public final int kind;
    public Object listener;

    public ScarFullScreenAd(Context context, AdInfo adInfo, ScarAdapter adapter, c config, int kind) {
        this.context = context;
        this.adInfo = adInfo;
        this.adapter = adapter;
        this.config = config;
        this.kind = kind;
    }

    public void loadAd(Object loadListener) {
    }
}
