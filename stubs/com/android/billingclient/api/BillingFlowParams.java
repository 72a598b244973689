// Stand-in for Google Play Billing (not served by Maven Central; the real one talks to the Play
// Store): only the members the app calls. No store is reachable here, so it answers unpaid: every
// purchase flow is refused, and queries find no product and no purchase.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public final List<ProductDetailsParams> productDetailsParamsList;
    public final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(List<ProductDetailsParams> list, SubscriptionUpdateParams update) {
        this.productDetailsParamsList = list;
        this.subscriptionUpdateParams = update;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> list;
        private SubscriptionUpdateParams update;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { this.list = list; return this; }
        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams update) { this.update = update; return this; }
        /**
         * build() keeps a null or empty list as given, unlike Play Billing, whose build throws
         * IllegalArgumentException when no product details were set.
         */
        public BillingFlowParams build() { return new BillingFlowParams(list, update); }
    }

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails details) { productDetails = details; return this; }
            public Builder setOfferToken(String token) { offerToken = token; return this; }
            /**
             * No check that product details were set; Play Billing's builder refuses to build
             * without them.
             */
            public ProductDetailsParams build() { return new ProductDetailsParams(productDetails, offerToken); }
        }
    }

    public static final class SubscriptionUpdateParams {
        public final String oldPurchaseToken;
        public final int replacementMode;

        private SubscriptionUpdateParams(String oldPurchaseToken, int replacementMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replacementMode = replacementMode;
        }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String oldPurchaseToken;
            private int replacementMode;

            public Builder setOldPurchaseToken(String token) { oldPurchaseToken = token; return this; }
            public Builder setSubscriptionReplacementMode(int mode) { replacementMode = mode; return this; }
            public SubscriptionUpdateParams build() { return new SubscriptionUpdateParams(oldPurchaseToken, replacementMode); }
        }
    }
}
