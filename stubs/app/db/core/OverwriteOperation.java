// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

import core.DataPath;
import node.DataNode;

/** Applies a restored user write to a sync tree inside a persistence transaction. */
public class OverwriteOperation implements Runnable {
    public final Object syncTree;
    public final boolean persist;
    public final DataPath path;
    public final DataNode write;
    public final long writeId;
    public final DataNode resolved;

    public OverwriteOperation(Object syncTree, boolean persist, DataPath path, DataNode write, long writeId, DataNode resolved) {
        this.syncTree = syncTree;
        this.persist = persist;
        this.path = path;
        this.write = write;
        this.writeId = writeId;
        this.resolved = resolved;
    }

    @Override
    public void run() {
    }
}
