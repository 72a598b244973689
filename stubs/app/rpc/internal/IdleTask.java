// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Resets the channel's transport after an idle period. */
public class IdleTask {
    public ChannelCore channel;
}
