// Stand-in for the HyBid (PubNative) SDK's ad-info badge view, closed by the merged runnable
// net.pubnative.lite.sdk.network.DispatchRunnable (case 1); no badge is shown here.
package net.pubnative.lite.sdk.views;

public class PNAPIContentInfoView {
    public void closeLayout() {
    }
}
