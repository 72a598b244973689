// Stand-in for Firebase Realtime Database server values under a renamed name.
package database;

import com.google.firebase.database.ServerValue;

import java.util.Map;

public class ServerValues {
    public static final Map<String, String> TIMESTAMP = ServerValue.TIMESTAMP;

    /** The values server placeholders resolve to, read once. */
    public static java.util.HashMap<String, Object> generate(Object clock) {
        java.util.HashMap<String, Object> values = new java.util.HashMap<>();
        values.put("timestamp", System.currentTimeMillis());
        return values;
    }

    /** The node with a {".sv": name} placeholder replaced by its value. */
    public static node.DataNode resolveNode(node.DataNode node, Object existing, Map serverValues) {
        if (node.value instanceof Map && ((Map) node.value).containsKey(".sv")) {
            Object resolved = serverValues.get(((Map) node.value).get(".sv"));
            if (resolved != null) {
                return new node.DataNode(resolved, node.priority);
            }
        }
        return node;
    }

    public static core.MergeWrite resolveMerge(core.MergeWrite merge, Object syncTree, core.DataPath path, Map serverValues) {
        Map<core.DataPath, node.DataNode> resolved = new java.util.TreeMap<>();
        for (Map.Entry<core.DataPath, node.DataNode> write : merge.writes.entrySet()) {
            resolved.put(write.getKey(), resolveNode(write.getValue(), syncTree, serverValues));
        }
        return core.MergeWrite.fromMap(resolved);
    }
}
