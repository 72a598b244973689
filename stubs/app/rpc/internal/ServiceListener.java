// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Told when the service state changes. */
public interface ServiceListener {
    void onChanged();
}
