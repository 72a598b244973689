// Stand-in for the HyBid (PubNative) SDK's ad web view, destroyed by the merged runnable
// net.pubnative.lite.sdk.network.DispatchRunnable (case 2); no ad page is loaded here.
package net.pubnative.lite.sdk.views;

public class PNWebView {
    public void destroy() {
    }
}
