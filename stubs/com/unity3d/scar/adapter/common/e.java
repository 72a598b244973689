// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ads.scar.info.AdInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/** Loads interstitial (c), banner (a) and rewarded (b) ads. */
public interface e {
    void c(Context context, AdInfo adInfo, ScarInterstitialAdHandler handler);

    void a(Context context, RelativeLayout bannerView, AdInfo adInfo, int height, int width, ScarBannerAdHandler handler);

    void b(Context context, AdInfo adInfo, ScarRewardedAdHandler handler);
}
