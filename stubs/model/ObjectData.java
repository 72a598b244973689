// Stand-in for Firestore's ObjectValue: a document's fields. getProto() and
// getMapValue() hand back this holder, whose getFieldsMap() is the field map.
package model;

import java.util.HashMap;
import java.util.Map;

public class ObjectData {
    public final Map<String, Object> fields;

    public ObjectData() {
        this(new HashMap<>());
    }

    public ObjectData(Map<String, Object> fields) {
        this.fields = fields;
    }

    public static ObjectData fromMap(Map<String, Object> fields) {
        return new ObjectData(new HashMap<>(fields));
    }

    public ObjectData getProto() {
        return this;
    }

    public ObjectData getMapValue() {
        return this;
    }

    public Map<String, Object> getFieldsMap() {
        return fields;
    }
}
