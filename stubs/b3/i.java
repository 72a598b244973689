// Stand-in for Google datatransport's EventInternal under its renamed name.
package b3;

import java.util.Map;

public class i {
    public final String a;
    public final Integer b;
    public final n_2 c;
    public final long d;
    public final long e;
    public final Map<String, String> f;
    public final Integer g;
    public final String h;
    public final byte[] i;
    public final byte[] j;

    /**
     * This stub checks nothing, whereas datatransport's AutoValue class rejects a null transport
     * name or payload.
     */
    public i(String transportName, Integer code, n_2 payload, long eventMillis, long uptimeMillis, Map<String, String> metadata,
            Integer productId, String pseudonymousId, byte[] experimentIdsClear, byte[] experimentIdsEncrypted) {
        this.a = transportName;
        this.b = code;
        this.c = payload;
        this.d = eventMillis;
        this.e = uptimeMillis;
        this.f = metadata;
        this.g = productId;
        this.h = pseudonymousId;
        this.i = experimentIdsClear;
        this.j = experimentIdsEncrypted;
    }
}
