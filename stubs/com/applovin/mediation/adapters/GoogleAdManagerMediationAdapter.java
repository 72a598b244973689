// Stand-in for AppLovin's Google Ad Manager adapter: its reward step under the renamed name; the reward is dropped.
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleAdManagerMediationAdapter {
    public static void a(GoogleAdManagerMediationAdapter adapter, String placement, RewardItem reward) {
    }
}
