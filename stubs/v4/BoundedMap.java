// Stands in for Crashlytics' KeysMap (renamed v4.BoundedMap): custom keys, at most maxEntries of
// them.
package v4;

import java.util.HashMap;
import java.util.Map;

public class BoundedMap {
    public final int maxEntries;
    private final Map<String, String> keys = new HashMap<>();

    public BoundedMap(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    public synchronized Map<String, String> toMap() {
        return new HashMap<>(keys);
    }
}
