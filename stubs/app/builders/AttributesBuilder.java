// Stand-in for gRPC's Attributes builder under a renamed name.
package app.builders;

import java.util.HashMap;
import java.util.Map;

public class AttributesBuilder {
    public final Map<Object, Object> values = new HashMap<>();

    /**
     * Seeds only from a Map, ignoring other arguments.
     */
    public AttributesBuilder(Object attributes) {
        if (attributes instanceof Map) {
            values.putAll((Map) attributes);
        }
    }

    public AttributesBuilder set(Object key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object build() {
        return new HashMap<>(values);
    }
}
