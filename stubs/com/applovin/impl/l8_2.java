// Stand-in for AppLovin SDK internals under their renamed names: the postback step reports to its listener.
package com.applovin.impl;

import com.applovin.sdk.AppLovinPostbackListener;

public class l8_2 {
    public static void d(l8_2 service, AppLovinPostbackListener listener, String url, boolean success, String response, String error) {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onPostbackSuccess(url);
        } else {
            listener.onPostbackFailure(url, 0);
        }
    }
}
