// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Shuts a subchannel down. */
public class ShutdownTask {
    public SubchannelImpl subchannel;
}
