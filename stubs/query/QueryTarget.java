// Stand-in for Firestore's Target: path, collection group, filters, orders, limit (-1 none), bounds.
package query;

import java.util.List;
import model.ResourcePath;

public class QueryTarget {
    public final ResourcePath path;
    public final String collectionGroup;
    public final List filters;
    public final List orderBys;
    public final long limit;
    public final Bound startAt;
    public final Bound endAt;

    public QueryTarget(ResourcePath path, String collectionGroup, List filters, List orderBys, long limit,
            Bound startAt, Bound endAt) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orderBys = orderBys;
        this.limit = limit;
        this.startAt = startAt;
        this.endAt = endAt;
    }

    /** A path of even length with no group and no filters names one document. */
    public boolean isDocumentQuery() {
        return path.segments.size() % 2 == 0 && collectionGroup == null && filters.isEmpty();
    }
}
