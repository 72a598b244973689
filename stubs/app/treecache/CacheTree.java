// Stand-in for Firebase Realtime Database's tracked-query tree: values kept by path.
package app.treecache;

import app.database.DbPath;
import java.util.HashMap;
import java.util.Map;

public class CacheTree {
    public final Map<DbPath, Object> values = new HashMap<>();

    public Object lookup(DbPath path) {
        return values.get(path);
    }
}
