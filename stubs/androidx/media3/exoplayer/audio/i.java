// Stand-in for the renamed map helper androidx.media3.exoplayer.audio.i that the app's build put
// there (Kotlin's hashMapOf for one or two pairs): q(k, v) and r(k1, v1, k2, v2).
package androidx.media3.exoplayer.audio;

import java.util.HashMap;

public final class i {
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
