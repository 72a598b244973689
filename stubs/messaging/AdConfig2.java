// Stands in for Guava's MoreObjects.ToStringHelper.UnconditionalValueHolder under the name the
// renaming build gave it: a value printed even when nulls are omitted.
package messaging;

import app.ads.results.BidTokenCache;

public final class AdConfig2 extends BidTokenCache {
    public AdConfig2(int kind) {
        super(kind);
    }
}
