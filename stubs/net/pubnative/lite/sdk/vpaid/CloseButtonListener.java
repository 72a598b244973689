// Stand-in for PubNative HyBid's close button listener (not on Maven Central).
package net.pubnative.lite.sdk.vpaid;

public interface CloseButtonListener {
    void onCloseButtonVisible();
}
