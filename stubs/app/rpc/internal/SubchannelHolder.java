// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Holds a subchannel. */
public class SubchannelHolder {
    public Object subchannel;
}
