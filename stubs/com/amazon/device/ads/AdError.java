// Stand-in for Amazon Publisher Services (DTB) bidding (not served by Maven Central; the real one
// bids over the network): only the members the app calls. No bid is had here: every bid request
// fails with no fill, so the banner loads without one.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { NO_FILL, NETWORK_ERROR, NETWORK_TIMEOUT, INTERNAL_ERROR, REQUEST_ERROR }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() { return code; }
    public String getMessage() { return message; }
}
