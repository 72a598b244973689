// Stand-in for Firestore's core Query, only as far as atPath(path).toTarget().
package query;

import java.util.Collections;
import model.ResourcePath;

public class Query {
    public final ResourcePath path;

    public Query(ResourcePath path) {
        this.path = path;
    }

    public static Query atPath(ResourcePath path) {
        return new Query(path);
    }

    public QueryTarget toTarget() {
        return new QueryTarget(path, null, Collections.emptyList(), Collections.emptyList(), -1L, null, null);
    }
}
