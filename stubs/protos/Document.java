// Stand-in for Firestore's Document proto (name, fields, update time); the message is its own builder.
package protos;

import com.google.protobuf.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class Document {
    public String name = "";
    public final Map<String, Object> fields = new HashMap<>();
    public Timestamp updateTime = Timestamp.getDefaultInstance();

    public static Document newBuilder() {
        return new Document();
    }

    public Document setName(String name) {
        this.name = name;
        return this;
    }

    public Document putAllFields(Map<String, Object> values) {
        fields.putAll(values);
        return this;
    }

    public Document setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * Returns this same object, so later setter calls change the built message, while a protobuf
     * build gives an immutable message.
     */
    public Document build() {
        return this;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getFieldsMap() {
        return fields;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }
}
