// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    public final int layoutId;

    private MaxNativeAdViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) { this.layoutId = layoutId; }
        public Builder setTitleTextViewId(int id) { return this; }
        public Builder setBodyTextViewId(int id) { return this; }
        public Builder setAdvertiserTextViewId(int id) { return this; }
        public Builder setIconImageViewId(int id) { return this; }
        public Builder setStarRatingContentViewGroupId(int id) { return this; }
        public Builder setMediaContentViewGroupId(int id) { return this; }
        public Builder setOptionsContentViewGroupId(int id) { return this; }
        public Builder setCallToActionButtonId(int id) { return this; }
        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(layoutId); }
    }
}
