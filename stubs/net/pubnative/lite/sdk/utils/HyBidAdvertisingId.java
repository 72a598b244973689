// Stand-in for PubNative HyBid's advertising id fetch (not on Maven Central): b hands the id it holds
// to a listener; no advertising id can be had here, so it is null.
package net.pubnative.lite.sdk.utils;

public class HyBidAdvertisingId {
    public String id;
    public boolean limitTracking;

    public static void b(HyBidAdvertisingId advertisingId, Listener listener) {
        listener.onHyBidAdvertisingIdFinish(advertisingId.id, advertisingId.limitTracking);
    }

    public interface Listener {
        void onHyBidAdvertisingIdFinish(String id, boolean limitTracking);
    }
}
