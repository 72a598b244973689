// Stand-in for Google Play Billing (not served by Maven Central; the real one talks to the Play
// Store): only the members the app calls. No store is reachable here, so it answers unpaid: every
// purchase flow is refused, and queries find no product and no purchase.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return debugMessage; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int code) { responseCode = code; return this; }
        public Builder setDebugMessage(String message) { debugMessage = message; return this; }
        public BillingResult build() { return new BillingResult(responseCode, debugMessage); }
    }
}
