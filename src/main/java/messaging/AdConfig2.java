package messaging;

import app.ads.results.BidTokenCache;

/**
 * A toString-helper entry that is printed even when null values are omitted (ValueHolder kind 0's
 * putString nodes); the name and value sit in BidTokenCache's primary and secondary.
 */
public final class AdConfig2 extends BidTokenCache {
    public AdConfig2(int kind) {
        super(kind);
    }
}
