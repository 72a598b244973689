// Stand-in for the purchase SDK (com.yifants.sdk.purchase, the publisher family's wrapper of Play
// Billing; outside code, not on Maven Central): only the members the app calls. It runs over the
// Play Billing stand-in, so it answers unpaid: no purchase succeeds, restore finds nothing, and
// no purchase is ever verified.
package com.yifants.sdk.purchase;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Server-side verification: there is no server here, so requests are only recorded. */
public class VerifyHelper {
    private static final VerifyHelper INSTANCE = new VerifyHelper();
    public final List<Object[]> requests = new CopyOnWriteArrayList<>();

    public static VerifyHelper getInstance() { return INSTANCE; }

    public void init(Context context) {}

    public void verifyPurchase(String type, String skuId, String price, long priceMicros, String currency,
                               String orderId, String purchaseToken, long purchaseTime, Object extra, Object listener) {
        requests.add(new Object[] {type, skuId, price, priceMicros, currency, orderId, purchaseToken, purchaseTime});
    }
}
