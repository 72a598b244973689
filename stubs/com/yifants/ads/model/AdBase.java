// Stand-in for the older ad SDK of the publisher family (com.yifants.sdk SDKAgent; outside code, not
// on Maven Central): only the members the app calls. Every placement has an ad ready; showing one
// shows nothing and reports its display, its reward (video) and its close to the listener.
package com.yifants.ads.model;

public class AdBase {
    public String name;
    public String type;
    public String page;
    public String adId;

    public AdBase(String name, String type, String page, String adId) {
        this.name = name;
        this.type = type;
        this.page = page;
        this.adId = adId;
    }
}
