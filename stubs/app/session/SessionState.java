// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.session;

/** The states of a session machine. */
public enum SessionState {
    Initial
}
