// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxAppOpenAd {
    private final StandInAd.FullScreen ad;
    private final Context context;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.ad = new StandInAd.FullScreen(MaxAdFormat.APP_OPEN, adUnitId);
        this.context = context;
    }

    public String getAdUnitId() { return ad.adUnitId; }
    public void setListener(MaxAdListener listener) { ad.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { ad.revenueListener = listener; }
    public void setRequestListener(MaxAdRequestListener listener) { ad.requestListener = listener; }
    public void setExtraParameter(String key, String value) { ad.extras.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) { ad.extras.put(key, value); }
    public void loadAd() { ad.loadAd(); }
    public boolean isReady() { return ad.isReady(); }
    public void showAd() { ad.showAd(); }
    public void showAd(String placement) { ad.showAd(); }
    public void showAd(Activity activity) { ad.showAd(); }
    public void destroy() { ad.destroyed = true; }
}
