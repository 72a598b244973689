// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** The retry state a stream commits to (no members are called). */
public class RetryState {
}
