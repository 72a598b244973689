// Stand-in for Firebase Realtime Database's Node under a renamed name: a plain value and its
// priority.
package node;

public class DataNode {
    public final Object value;
    public final Object priority;

    public DataNode(Object value, Object priority) {
        this.value = value;
        this.priority = priority;
    }

    public Object toValue(boolean exportFormat) {
        if (!exportFormat || priority == null) {
            return value;
        }
        java.util.Map<String, Object> exported = new java.util.HashMap<>();
        exported.put(".value", value);
        exported.put(".priority", priority);
        return exported;
    }
}
