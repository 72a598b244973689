// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

import core.DataPath;

/** Reads existing values from a sync tree at a path, for server-value resolution. */
public class DeferredValueProvider {
    public final Object syncTree;
    public final DataPath path;

    public DeferredValueProvider(Object syncTree, DataPath path) {
        this.syncTree = syncTree;
        this.path = path;
    }
}
