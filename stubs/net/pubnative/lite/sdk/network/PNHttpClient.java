// Stand-in for the HyBid (PubNative) SDK's HTTP client (no ad network is reached here): the merged
// runnable net.pubnative.lite.sdk.network.DispatchRunnable (case 0) hands it a pending request, which it drops.
package net.pubnative.lite.sdk.network;

public class PNHttpClient {
    public interface Listener {
    }

    public static void a(PendingRequest request) {
    }
}
