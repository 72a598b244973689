// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Holds the listener a state change is passed to. */
public class ListenerRelay {
    public Object listener;
}
