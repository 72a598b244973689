// Stand-in for PubNative HyBid's end card view (not on Maven Central): b sets the close button's listener.
package net.pubnative.lite.sdk.views.endcard;

import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

public class HyBidEndCardView {
    public CloseButtonListener closeButtonListener;

    public static void b(HyBidEndCardView view, CloseButtonListener listener) {
        view.closeButtonListener = listener;
    }
}
