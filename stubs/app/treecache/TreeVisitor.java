// Stand-in for Firebase Realtime Database's tree visitor: folds each path's value into an accumulator.
package app.treecache;

import app.database.DbPath;

public interface TreeVisitor {
    Object accumulate(DbPath path, Object value, Object accumulator);
}
