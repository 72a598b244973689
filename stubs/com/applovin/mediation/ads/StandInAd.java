// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import java.util.HashMap;
import java.util.Map;

/** The loaded ad handed to listeners, and the common load/show cycle of the full-screen ads. */
public class StandInAd implements MaxAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MaxAdFormat format;
    private final String adUnitId;

    public StandInAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    @Override public MaxAdFormat getFormat() { return format; }
    @Override public String getAdUnitId() { return adUnitId; }
    @Override public String getNetworkName() { return "AppLovin"; }
    @Override public String getNetworkPlacement() { return adUnitId; }
    @Override public String getPlacement() { return null; }
    @Override public double getRevenue() { return 0.0; }
    @Override public MaxNativeAd getNativeAd() { return null; }

    /** Load, show and destroy of one full-screen ad unit. */
    static class FullScreen {
        final MaxAdFormat format;
        final String adUnitId;
        final Map<String, Object> extras = new HashMap<>();
        MaxAdListener listener;
        MaxAdRevenueListener revenueListener;
        MaxAdRequestListener requestListener;
        StandInAd loaded;
        boolean destroyed;

        FullScreen(MaxAdFormat format, String adUnitId) {
            this.format = format;
            this.adUnitId = adUnitId;
        }

        void loadAd() {
            if (requestListener != null) requestListener.onAdRequestStarted(adUnitId);
            MAIN.post(() -> {
                if (destroyed) return;
                loaded = new StandInAd(format, adUnitId);
                if (listener != null) listener.onAdLoaded(loaded);
            });
        }

        boolean isReady() {
            return loaded != null && !destroyed;
        }

        /** Shows nothing: reports the display, the reward of a rewarded ad, then the close. */
        void showAd() {
            final StandInAd ad = loaded;
            if (ad == null || destroyed) return;
            loaded = null;
            MAIN.post(() -> {
                if (listener != null) listener.onAdDisplayed(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                if (listener instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
                        @Override public String getLabel() { return ""; }
                        @Override public int getAmount() { return 0; }
                    });
                }
                if (listener != null) listener.onAdHidden(ad);
            });
        }
    }
}
