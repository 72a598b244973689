// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Asks its channel to leave idle mode. */
public class ChannelTask {
    public Object channel;
}
