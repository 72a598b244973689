// Stand-in for Google Play Billing (not served by Maven Central; the real one talks to the Play
// Store): only the members the app calls. No store is reachable here, so it answers unpaid: every
// purchase flow is refused, and queries find no product and no purchase.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails);
}
