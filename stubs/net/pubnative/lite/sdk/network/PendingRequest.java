// Stand-in for the HyBid (PubNative) SDK's queued HTTP request, passed to PNHttpClient.a by the
// merged runnable net.pubnative.lite.sdk.network.DispatchRunnable (case 0).
package net.pubnative.lite.sdk.network;

public class PendingRequest {
}
