// Stand-in for Firebase Realtime Database's Validation under a renamed name: keys may not hold
// . # $ [ ] / or control characters (".sv", ".value" and ".priority" excepted).
package utilities;

import database.UpdateException;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

public class ValueValidation {
    public static final Pattern KEY_PATTERN = Pattern.compile("[\\[\\]\\.#\\$\\/\\u0000-\\u001F\\u007F]");

    public static void validate(Object value) {
        if (value instanceof Map) {
            for (Map.Entry e : ((Map<?, ?>) value).entrySet()) {
                String key = String.valueOf(e.getKey());
                boolean special = key.equals(".sv") || key.equals(".value") || key.equals(".priority");
                if (!special && (key.isEmpty() || KEY_PATTERN.matcher(key).find())) {
                    throw new UpdateException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
                }
                validate(e.getValue());
            }
        } else if (value instanceof Collection) {
            for (Object o : (Collection) value) {
                validate(o);
            }
        }
    }
}
