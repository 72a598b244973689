// Stand-in for the older ad SDK of the publisher family (com.yifants.sdk SDKAgent; outside code, not
// on Maven Central): only the members the app calls. Every placement has an ad ready; showing one
// shows nothing and reports its display, its reward (video) and its close to the listener.
package com.yifants.ads.model;

/** An ad with a score (its revenue; 0 for a plain event). */
public class AdsData extends AdBase {
    public double score;

    public AdsData(AdBase base, double score) {
        super(base.name, base.type, base.page, base.adId);
        this.score = score;
    }
}
