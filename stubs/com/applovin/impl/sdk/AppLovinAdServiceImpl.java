// Stand-in for AppLovin's ad service: the ad-received step; no ad network answers here, so no ad is passed on.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.u_2;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

public class AppLovinAdServiceImpl {
    public static void a(AppLovinAdServiceImpl service, AppLovinAdLoadListener listener, JSONObject response, u_2 spec, b_2 ad) {
    }
}
