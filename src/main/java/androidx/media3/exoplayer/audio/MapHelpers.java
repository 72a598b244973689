/*
 * Builds raw HashMaps holding one or two key-value pairs.
 */
package androidx.media3.exoplayer.audio;

import java.util.HashMap;

/** R8-outlined helpers of the app: maps of the given pairs. */
public final class MapHelpers {
    private MapHelpers() {
    }

    public static HashMap hashMapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * If key2 equals key1, value2 replaces value1 and the map holds one entry.
     */
    public static HashMap hashMapOf(Object key1, Object value1, Object key2, Object value2) {
        HashMap map = hashMapOf(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
