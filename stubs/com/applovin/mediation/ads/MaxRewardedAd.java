// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final StandInAd.FullScreen ad;
    private final Activity activity;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.ad = new StandInAd.FullScreen(MaxAdFormat.REWARDED, adUnitId);
        this.activity = activity;
    }

    /** One instance per ad unit, as in the SDK; destroy drops it. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public Activity getActivity() { return activity; }
    public String getAdUnitId() { return ad.adUnitId; }
    public void setListener(MaxRewardedAdListener listener) { ad.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { ad.revenueListener = listener; }
    public void setRequestListener(MaxAdRequestListener listener) { ad.requestListener = listener; }
    public void setExtraParameter(String key, String value) { ad.extras.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { ad.extras.put(key, value); }
    public void loadAd() { ad.loadAd(); }
    public boolean isReady() { return ad.isReady(); }
    public void showAd() { ad.showAd(); }
    public void showAd(String placement) { ad.showAd(); }
    public void showAd(Activity activity) { ad.showAd(); }

    public void destroy() {
        ad.destroyed = true;
        synchronized (MaxRewardedAd.class) {
            INSTANCES.remove(ad.adUnitId);
        }
    }
}
