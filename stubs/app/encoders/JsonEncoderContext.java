// Stand-in for Firebase encoders' JSON encoder context: writes values (maps, collections, arrays,
// strings, numbers, booleans, null) as JSON to the writer; other objects are written as strings.
package app.encoders;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import org.json.JSONObject;

/**
 * Writes values as JSON but never consults the encoder maps or the fallback, unlike Firebase
 * encoders, which look up a registered encoder by class.
 */
public class JsonEncoderContext {
    public final Writer writer;
    public final Map<Class<?>, Object> objectEncoders;
    public final Map<Class<?>, Object> valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class<?>, Object> objectEncoders,
            Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonEncoderContext encode(Object value) throws IOException {
        if (value == null) {
            writer.write("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            writer.write(String.valueOf(value));
        } else if (value instanceof Map) {
            writer.write('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getValue() == null && ignoreNullValues) continue;
                if (!first) writer.write(',');
                first = false;
                writer.write(JSONObject.quote(String.valueOf(e.getKey())));
                writer.write(':');
                encode(e.getValue());
            }
            writer.write('}');
        } else if (value instanceof Collection || value.getClass().isArray()) {
            Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : null;
            int n = items != null ? items.length : Array.getLength(value);
            writer.write('[');
            for (int i = 0; i < n; i++) {
                if (i > 0) writer.write(',');
                encode(items != null ? items[i] : Array.get(value, i));
            }
            writer.write(']');
        } else {
            // Other types become quoted strings here, whereas Firebase's default fallback throws
            // EncodingException.
            writer.write(JSONObject.quote(String.valueOf(value)));
        }
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
