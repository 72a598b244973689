// Stands in for Guava's MoreObjects.ToStringHelper.ValueHolder under the name the renaming build
// gave it: one name (primary) and value (secondary) in the helper's list, linked to the next
// (tertiary).
package app.ads.results;

public class BidTokenCache {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public BidTokenCache(int kind) {
        this.kind = kind;
    }
}
