// Stand-in for the purchase SDK (com.yifants.sdk.purchase, the publisher family's wrapper of Play
// Billing; outside code, not on Maven Central): only the members the app calls. It runs over the
// Play Billing stand-in, so it answers unpaid: no purchase succeeds, restore finds nothing, and
// no purchase is ever verified.
package com.yifants.sdk.purchase;

import com.android.billingclient.api.ProductDetails;

public class GoogleDetails {
    private final ProductDetails productDetails;

    public GoogleDetails(ProductDetails productDetails) { this.productDetails = productDetails; }

    public ProductDetails getProductDetails() { return productDetails; }
}
