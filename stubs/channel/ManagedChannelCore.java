// Stand-in for gRPC's ManagedChannelImpl state under a renamed name: the
// shutdown flags, idleness, the in-use tracker, resource release and the terminated check.
package channel;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class ManagedChannelCore {
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public boolean shutdownConfirmed;
    public boolean idle;
    public boolean resourcesReleased;
    public boolean terminated;
    public final Object inUseKey = new Object();
    public final InUseState inUseState = new InUseState();

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public static void releaseResources(ManagedChannelCore channel) {
        channel.resourcesReleased = true;
    }

    public static void checkTerminated(ManagedChannelCore channel) {
        if (!channel.terminated && channel.shutdown.get() && channel.shutdownConfirmed) {
            channel.terminated = true;
        }
    }

    /** The objects that hold the channel in use. */
    public static class InUseState {
        public final Set<Object> inUse = new HashSet<>();

        public void update(Object key, boolean inUse) {
            if (inUse) this.inUse.add(key); else this.inUse.remove(key);
        }
    }
}
