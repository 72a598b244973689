// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.transport;

/** Told when reading a stream fails. */
public interface TransportStreamState {
    void onFailure(Throwable error);
}
