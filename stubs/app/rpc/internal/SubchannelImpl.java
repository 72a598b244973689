// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

import java.util.concurrent.Executor;

/** One subchannel: its active transport, pending shutdown and serializing executor. */
public class SubchannelImpl {
    public TransportHandle activeTransport;
    public Object pendingShutdown;
    public Executor executor;
}
