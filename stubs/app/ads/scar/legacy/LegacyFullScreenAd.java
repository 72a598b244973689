// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.legacy;

import android.content.Context;

import app.ads.scar.info.AdInfo;
import core.holder.HandleHolder;
import com.unity3d.scar.adapter.common.c;

/** An interstitial (kind 0) or rewarded (kind 1) ad; with no ad network a load finds no ad. */
public class LegacyFullScreenAd {
    public final Context context;
    public final AdInfo adInfo;
    public final HandleHolder adapter;
    public final c config;
    public final int kind;
    public Object listener;

    public LegacyFullScreenAd(Context context, AdInfo adInfo, HandleHolder adapter, c config, int kind) {
        this.context = context;
        this.adInfo = adInfo;
        this.adapter = adapter;
        this.config = config;
        this.kind = kind;
    }

    public void loadAd(Object loadListener) {
    }
}
