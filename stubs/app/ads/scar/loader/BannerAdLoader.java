// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package app.ads.scar.loader;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ads.scar.info.AdInfo;
import app.ads.scar.adapter.ScarAdapter;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c;

/** Loads a banner into bannerView; with no ad network a load finds no ad. */
public class BannerAdLoader {
    public final Context context;
    public final AdInfo adInfo;
    public final ScarAdapter adapter;
    public final c config;
    public final int kind;
    public RelativeLayout bannerView;
    public int height;
    public int width;
    public AdView adView;
    public BannerAdListener listener;

    public BannerAdLoader(Context context, AdInfo adInfo, ScarAdapter adapter, c config, int kind) {
        this.context = context;
        this.adInfo = adInfo;
        this.adapter = adapter;
        this.config = config;
        this.kind = kind;
    }

    public void loadAd(Object loadListener) {
    }
}
