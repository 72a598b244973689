/*
 * Holds the settings and counters for interstitial ads and decides when one may be shown. All of
 * its state is static, so every caller shares it. maybeShowInterstitial passes through a chain of
 * gates before it records the show time and asks RemoteConfig for an ad. showInterstitialNow
 * checks only the subscription. preload only queries whether an ad is available.
 */
package com.ixtafen.color;

import java.lang.ref.WeakReference;

import config.RemoteConfig;
import com.ixtafen.color.AppGlobals.AdUtils;

public abstract class InterstitialAds {
    public static int failCount;
    public static boolean suppressed;
    public static boolean canShow;
    public static long lastLoadTime;
    public static boolean pending;
    public static boolean adEnabledFlag;
    public static boolean enabled;
    public static boolean loadOnStart;
    public static long lastShownTime;
    public static int minLevel;
    public static int showCount3;
    public static int intervalMinutes;
    public static int maxPerSession;
    public static WeakReference activityRef;

    static {
        // Defaults: a 5-minute interval, a failCount threshold of 3, a per-session cap of 10, and
        // all feature switches on.
        InterstitialAds.canShow = true;
        InterstitialAds.intervalMinutes = 5;
        InterstitialAds.loadOnStart = true;
        InterstitialAds.adEnabledFlag = true;
        InterstitialAds.showCount3 = 3;
        InterstitialAds.enabled = true;
        InterstitialAds.maxPerSession = 10;
        InterstitialAds.minLevel = 3;
    }
    public static void maybeShowInterstitial() {
        // Each gate that fails makes the method return silently: the user must not be subscribed,
        // suppressed must be false, and both enabled and loadOnStart must be true.
        if(!UserSession.isSubscribedGlobally() && !InterstitialAds.suppressed && InterstitialAds.enabled && (InterstitialAds.loadOnStart)) {
            // failCount must reach minLevel, which is 3 by default, before any timing check runs.
            if(InterstitialAds.failCount >= InterstitialAds.minLevel) {
                long lastPrompt = AdUtils.lastPromptTime;
                // Converts minutes to milliseconds: the default of 5 gives 300000.
                long interval = InterstitialAds.intervalMinutes * 60000L;
                if(System.currentTimeMillis() - AdUtils.nextPromptTime + lastPrompt >= interval) {
                    long minGap = 0 * 1000L;
                    // minGap is 0 ms, so the gap test only stops the show when no time has passed
                    // since lastShownTime. Otherwise the outcome depends on RemoteConfig reporting
                    // an available ad.
                    if(System.currentTimeMillis() - InterstitialAds.lastShownTime <= minGap || !RemoteConfig.hasInterstitialAd()) {
                        return;
                    }
                    // lastShownTime is stamped before the show request, and the "enter_play"
                    // placement id is set so the analytics call that follows carries it.
                    InterstitialAds.lastShownTime = System.currentTimeMillis();
                    AnalyticsTracker.getInstance().interstitialAdId = "enter_play";
                    AnalyticsTracker.getInstance().trackAdCall("interstitial", RemoteConfig.hasInterstitialAd());
                    RemoteConfig.showInterstitialAd();
                }
            }
        }
    }

    public static void showInterstitialNow() {
        if(UserSession.isSubscribedGlobally()) {
            return;
        }
        // The placement id is cleared, so this show is tracked without one.
        AnalyticsTracker.getInstance().interstitialAdId = null;
        AnalyticsTracker.getInstance().trackAdCall("interstitial", RemoteConfig.hasInterstitialAd());
        RemoteConfig.showInterstitialAd();
    }

    /**
     * Asks the ad layer for an interstitial ahead of its use (the coloring screen's exit), unless
     * the user is subscribed.
     */
    public static void preload() {
        if (!UserSession.isSubscribedGlobally()) {
            RemoteConfig.hasInterstitialAd();
        }
    }
}
