// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

import core.DataPath;
import core.MergeWrite;
import node.DataNode;

/** One stored user write: an overwrite or a merge at a path. */
public class UserWrite {
    public long writeId;
    public DataPath path;
    public DataNode overwrite;
    public MergeWrite merge;

    public boolean isOverwrite() {
        return overwrite != null;
    }

    public DataNode getOverwrite() {
        return overwrite;
    }

    public MergeWrite getMerge() {
        return merge;
    }
}
