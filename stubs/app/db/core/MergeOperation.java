// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

import core.DataPath;
import core.MergeWrite;

/** Applies a restored user write to a sync tree inside a persistence transaction. */
public class MergeOperation implements Runnable {
    public final Object syncTree;
    public final boolean persist;
    public final DataPath path;
    public final MergeWrite write;
    public final long writeId;
    public final MergeWrite resolved;

    public MergeOperation(Object syncTree, boolean persist, DataPath path, MergeWrite write, long writeId, MergeWrite resolved) {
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
