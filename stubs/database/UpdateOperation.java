// Stand-in for Firebase Realtime Database's scheduled update (updateChildren) under a renamed name:
// writes the merged children under the reference, then completes the caller's task.
package database;

import core.DataPath;
import core.MergeWrite;
import node.DataNode;
import utilities.TaskWithCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateOperation implements Runnable {
    public final DatabaseRef ref;
    public final MergeWrite merge;
    public final TaskWithCallback pending;
    public final Map values;
    public final int kind;

    public UpdateOperation(DatabaseRef ref, MergeWrite merge, TaskWithCallback pending, Map values, int kind) {
        this.ref = ref;
        this.merge = merge;
        this.pending = pending;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public void run() {
        Map<String, Object> children = new LinkedHashMap<>();
        for (Map.Entry<DataPath, DataNode> e : merge.writes.entrySet()) {
            children.put(e.getKey().toString(), e.getValue().value);
        }
        ref.reference().updateChildren(children).addOnCompleteListener(task -> pending.callback.onComplete(task.getException()));
    }
}
