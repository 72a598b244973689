package androidx.media3.exoplayer.audio;

import java.util.HashMap;

/** R8-outlined helpers of the app (the class name is the tool's): maps of the given pairs. */
public final class i {
    private i() {
    }

    public static HashMap q(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap r(Object key1, Object value1, Object key2, Object value2) {
        HashMap map = q(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
