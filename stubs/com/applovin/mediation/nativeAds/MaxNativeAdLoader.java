// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.StandInAd;
import java.util.HashMap;
import java.util.Map;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final Map<String, Object> extras = new HashMap<>();
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;
    private MaxAdRequestListener requestListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public String getAdUnitId() { return adUnitId; }
    public void setNativeAdListener(MaxNativeAdListener listener) { this.nativeAdListener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public void setRequestListener(MaxAdRequestListener listener) { this.requestListener = listener; }
    public void setExtraParameter(String key, String value) { extras.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { extras.put(key, value); }

    public void loadAd() {
        loadAd(null);
    }

    /** Loads at once on the main looper into the given view, or a new empty one. */
    public void loadAd(final MaxNativeAdView view) {
        if (requestListener != null) requestListener.onAdRequestStarted(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAd ad = new StandInAd(MaxAdFormat.NATIVE, adUnitId);
            MaxNativeAdView target = view != null ? view : new MaxNativeAdView((String) null, context);
            if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(target, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) { return true; }
    public void destroy(MaxAd ad) {}
    public void destroy() { nativeAdListener = null; revenueListener = null; }
}
