// Stand-in for Firebase Realtime Database's CompoundWrite under a renamed name: the nodes written
// by one update, by path.
package core;

import node.DataNode;

import java.util.Map;
import java.util.TreeMap;

public class MergeWrite {
    public final TreeMap<DataPath, DataNode> writes;

    private MergeWrite(TreeMap<DataPath, DataNode> writes) {
        this.writes = writes;
    }

    public static MergeWrite fromMap(Map<DataPath, DataNode> writes) {
        return new MergeWrite(new TreeMap<>(writes));
    }

    public Map<String, Object> toValueMap() {
        Map<String, Object> values = new java.util.HashMap<>();
        for (Map.Entry<DataPath, DataNode> write : writes.entrySet()) {
            values.put(write.getKey().wireFormat(), write.getValue().toValue(true));
        }
        return values;
    }
}
