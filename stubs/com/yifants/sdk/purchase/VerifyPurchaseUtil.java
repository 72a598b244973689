// Stand-in for the purchase SDK (com.yifants.sdk.purchase, the publisher family's wrapper of Play
// Billing; outside code, not on Maven Central): only the members the app calls. It runs over the
// Play Billing stand-in, so it answers unpaid: no purchase succeeds, restore finds nothing, and
// no purchase is ever verified.
package com.yifants.sdk.purchase;

import android.content.Context;

/** Verifies nothing: with no verification server, no purchase is ever confirmed. */
public class VerifyPurchaseUtil {
    public interface OnVerifyPurchaseListener {
        void onVerifyError(int code, GooglePurchase purchase);
        void onVerifyFinish(GooglePurchase purchase);
    }

    private int maxVerifyTime;
    OnVerifyPurchaseListener listener;

    public static VerifyPurchaseUtil getInstance() { return new VerifyPurchaseUtil(); }

    public VerifyPurchaseUtil setMaxVerifyTime(int seconds) { maxVerifyTime = seconds; return this; }
    public VerifyPurchaseUtil setOnVerifyPurchaseListener(OnVerifyPurchaseListener l) { listener = l; return this; }
    public VerifyPurchaseUtil build(Context context) { return this; }
}
