// Stand-in for Firebase Realtime Database's ValidationPath under a renamed name: a write may reach
// at most 32 levels and 768 bytes of path below the root.
package core;

import database.UpdateException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PathValidator {
    private final DataPath path;

    public PathValidator(DataPath path) {
        this.path = path;
    }

    public void validate(Object value) {
        check(path.keys.size(), path.toString().getBytes(StandardCharsets.UTF_8).length, value);
    }

    private void check(int depth, int bytes, Object value) {
        if (depth > 32) {
            throw new UpdateException("Path specified exceeds the maximum depth that can be written (32)");
        }
        if (bytes > 768) {
            throw new UpdateException("Data has a key path longer than 768 bytes (" + bytes + ")");
        }
        if (value instanceof Map) {
            for (Object key : ((Map) value).keySet()) {
                String k = String.valueOf(key);
                if (!k.startsWith(".")) {
                    check(depth + 1, bytes + 1 + k.getBytes(StandardCharsets.UTF_8).length, ((Map) value).get(key));
                }
            }
        }
    }
}
