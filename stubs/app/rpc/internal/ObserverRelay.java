// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Holds the call observer told the stream is ready. */
public class ObserverRelay {
    public Object observer;
}
