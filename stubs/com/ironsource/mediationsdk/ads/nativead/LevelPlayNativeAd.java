// Stand-in for ironSource LevelPlay's native ad (not on Maven Central; it reaches ironSource's servers): its deferred step does nothing here.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd ad) {
    }

    public static void e(LevelPlayNativeAd ad, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}
