// Stand-in for the AppLovin mediation adapter's ad-view listener: its renamed ad-shown step; no ad
// is shown here, so there is nothing to report.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
    }
}
