// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Drains its queued work. */
public interface StreamTask {
    void drain();
}
