/*
 * Turns ad lifecycle callbacks into analytics and Adjust events. Shows whose info carries a
 * positive scale are treated as revenue reports and are not passed to the base class. Other shows
 * are passed on and counted twice: per interstitial on the shared tracker, for counts up to
 * twenty, and overall in this listener's preferences, up to five. rewardGranted links the reward
 * and close callbacks: onRewarded sets it, and onAdClosed reads and clears it for video ads. A
 * reward must therefore arrive before the close for it to be reported as completed.
 */
package app.util;

import android.content.SharedPreferences;
import android.util.SparseArray;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.ForwardingAdListener;
import com.ixtafen.color.InterstitialAds;
import com.ixtafen.color.RevenueTracker;

import encoder.layout.AdImpressionInfo;
import encoder.layout.ScaledSymbolInfo;

import org.jetbrains.annotations.NotNull;

public final class AdAnalyticsListener extends ForwardingAdListener {
    public final RevenueTracker stats;
    public final SharedPreferences prefs;
    /**
     * Set by onRewarded and cleared only when a video ad closes, so it stays set across closes of
     * other ad types.
     */
    public boolean rewardGranted;

    public AdAnalyticsListener(InterstitialCloseHandler handler, RevenueTracker tracker, SharedPreferences prefsG) {
        // Stored in the delegate field inherited from ForwardingAdListener.
        delegate = handler;
        stats = tracker;
        prefs = prefsG;
        rewardGranted = false;
    }

    @Override // com.ixtafen.color.ForwardingAdListener
    public void onAdClicked(AdImpressionInfo info) {
        super.onAdClicked(info);
        AnalyticsTracker.getInstance().trackAdEvent("ad_click", info.adType, info.adUnit, -1.0);
    }

    @Override // com.ixtafen.color.ForwardingAdListener
    public void onAdShow(@NotNull AdImpressionInfo info) {
        // The info must be a ScaledSymbolInfo or the cast fails; a scale of zero or below marks a
        // plain impression rather than a revenue report.
        double revenue = ((ScaledSymbolInfo) info).scale;
        if(revenue > 0.0) {
            AnalyticsTracker.getInstance().trackAdEvent("ad_revenue", info.adType, info.adUnit, revenue);
            stats.trackFirstDayRevenue(revenue);
        } else {
            super.onAdShow(info);
            AnalyticsTracker.getInstance().trackAdEvent("ad_show", info.adType, info.adUnit, -1.0);

            String aType = info.adType;
            if("interstitial".equals(aType)) {
                // The counter lives on the shared tracker. Only counts 1 to 20 that have an entry
                // in tierKeys fire an Adjust event and are saved under intertialShowCount; count
                // 21, for example, is incremented but never saved.
                int sessionCountV3 = stats.eventCount + 1;
                stats.eventCount = sessionCountV3;
                if (sessionCountV3 <= 20) {
                    SparseArray tierKeys = RevenueTracker.tierKeys;
                    if (tierKeys.indexOfKey(sessionCountV3) >= 0) {
                        Adjust.trackEvent(new AdjustEvent((String) tierKeys.get(stats.eventCount)));
                        SharedPreferences prefsG = stats.prefs;
                        prefsG.edit().putInt("intertialShowCount", stats.eventCount).apply();
                    }
                }
            }

            // The count is written back only while it is at most 5. After the fifth show the
            // stored value stays at 5, so every later show computes 6 and fires none of the
            // milestone events again.
            int showCount = prefs.getInt("adViewCount", 0) + 1;
            if(showCount == 1)
                Adjust.trackEvent(new AdjustEvent("vxrgka"));
            else if(showCount == 3)
                Adjust.trackEvent(new AdjustEvent("7xnwuy"));
            else if(showCount == 5)
                Adjust.trackEvent(new AdjustEvent("aoo4tk"));

            if(showCount <= 5)
                prefs.edit().putInt("adViewCount", showCount).apply();

            // Fires on every non-revenue show, whatever the milestone count; ad types other than
            // these two get no event here.
            if(aType.equals("interstitial"))
                Adjust.trackEvent(new AdjustEvent("anbhw5"));
            else if(aType.equals("banner"))
                Adjust.trackEvent(new AdjustEvent("i3sxsr"));
        }
    }

    @Override // com.ixtafen.color.ForwardingAdListener
    public void onRewarded(@NotNull AdImpressionInfo info) {
        super.onRewarded(info);
        this.rewardGranted = true;
    }

    @Override // com.ixtafen.color.ForwardingAdListener
    public void onAdClosed(@NotNull AdImpressionInfo info) {
        super.onAdClosed(info);
        boolean isVideoAd = info.adType.equals("video");
        String aType = info.adType;
        if (isVideoAd) {
            // A video closed without a prior onRewarded is reported as cancelled.
            String eName = this.rewardGranted ? "ad_ok" : "ad_cancel";
            AnalyticsTracker.getInstance().trackAdEvent(eName, aType, info.adUnit, -1.0);
            this.rewardGranted = false;
        } else if (aType.equals("interstitial")) {
            // Records the close time of the last interstitial in a static field, shared by every
            // listener.
            InterstitialAds.lastShownTime = System.currentTimeMillis();
        }
        // Sent for every close, whatever the ad type.
        Adjust.trackEvent(new AdjustEvent("9q0pay"));
    }
}
