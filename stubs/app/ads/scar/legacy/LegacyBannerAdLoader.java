// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.legacy;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ads.scar.info.AdInfo;
import core.holder.HandleHolder;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c;

/** Loads a banner into bannerView; with no ad network a load finds no ad. */
public class LegacyBannerAdLoader {
    public final Context context;
    public final AdInfo adInfo;
    public final HandleHolder adapter;
    public final c config;
    public final int kind;
    public RelativeLayout bannerView;
    public int height;
    public int width;
    public AdView adView;
    public LegacyBannerAdListener listener;

    public LegacyBannerAdLoader(Context context, AdInfo adInfo, HandleHolder adapter, c config, int kind) {
        this.context = context;
        this.adInfo = adInfo;
        this.adapter = adapter;
        this.config = config;
        this.kind = kind;
    }

    public void loadAd(Object loadListener) {
    }
}
