// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

import app.rpc.CallStatus;

/** The managed channel: its idle state, name-resolver transport and load balancer. */
public class ChannelCore {
    public static final CallStatus SHUTDOWN_STATUS = CallStatus.unavailable.withDescription("Channel shutdown invoked");

    public Resettable transport;
    public Balancer balancer;
    public boolean active;

    public void exitIdle() {
        active = true;
    }

    public interface Resettable {
        void reset();
    }

    public interface Balancer {
        void requestConnection();
    }
}
