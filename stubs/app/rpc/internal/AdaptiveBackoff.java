// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/** A named value that grows when calls back off. */
public class AdaptiveBackoff {
    public static final Logger LOG = Logger.getLogger(AdaptiveBackoff.class.getName());

    public final String name;
    public final AtomicLong value;

    public AdaptiveBackoff(String name, long value) {
        this.name = name;
        this.value = new AtomicLong(value);
    }
}
