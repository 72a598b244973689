// Stand-in for AppLovin's AdMob adapter: its reward step under the renamed name; the reward is dropped.
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleMediationAdapter {
    public static void a(GoogleMediationAdapter adapter, String placement, RewardItem reward) {
    }
}
