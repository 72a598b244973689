// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.nativeAds.adPlacer;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

/** Places no ad: every position is the wrapped adapter's own. */
public class MaxAdPlacer {
    public interface Listener {
        void onAdLoaded(int position);
        void onAdRemoved(int position);
        void onAdClicked(MaxAd ad);
        void onAdRevenuePaid(MaxAd ad);
    }

    private final MaxAdPlacerSettings settings;
    private MaxNativeAdViewBinder binder;
    private int adWidth = -1;
    private int adHeight = -2;
    Listener listener;

    public MaxAdPlacer(MaxAdPlacerSettings settings, Context context) {
        this.settings = settings;
    }

    public void setListener(Listener listener) { this.listener = listener; }
    public void setNativeAdViewBinder(MaxNativeAdViewBinder binder) { this.binder = binder; }
    public void setAdSize(int width, int height) { adWidth = width; adHeight = height; }
    public void loadAds() {}
    public boolean isFilledPosition(int position) { return false; }
    public boolean isAdPosition(int position) { return false; }
    public int getOriginalPosition(int position) { return position; }
    public int getAdjustedPosition(int originalPosition) { return originalPosition; }
    public int getAdjustedCount(int originalCount) { return originalCount; }
    public void clearAds() {}
    public void destroy() { listener = null; }

    /** The placer's deferred removal step (renamed); the placer holds no ad here. */
    public static void b(MaxAdPlacer placer, int position, java.util.Collection positions) {
    }
}
