// Stand-in for the older ad SDK of the publisher family (com.yifants.sdk SDKAgent; outside code, not
// on Maven Central): only the members the app calls. Every placement has an ad ready; showing one
// shows nothing and reports its display, its reward (video) and its close to the listener.
package com.yifants.sdk;

import com.yifants.ads.model.AdBase;

public abstract class AdListener {
    public void onAdStartLoad(AdBase adBase) {}
    public void onAdLoadSucceeded(AdBase adBase) {}
    public void onAdNoFound(AdBase adBase) {}
    public void onAdError(AdBase adBase, String msg, Exception e) {}
    public void onAdShow(AdBase adBase) {}
    public void onAdView(AdBase adBase) {}
    public void onAdViewEnd(AdBase adBase) {}
    public void onAdClicked(AdBase adBase) {}
    public void onRewarded(AdBase adBase) {}
    public void onAdClosed(AdBase adBase) {}
}
