// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Commits the owner's stream to a retry state. */
public class ReplayTask {
    public RetryingStream owner;
    public RetryState state;
}
