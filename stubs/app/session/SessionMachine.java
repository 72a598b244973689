// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.session;

import app.rpc.CallStatus;

/** Moves between session states while active. */
public class SessionMachine {
    public boolean active;
    public SessionState state;
    public CallStatus status;

    public boolean isActive() {
        return active;
    }

    public void transition(SessionState state, CallStatus status) {
        this.state = state;
        this.status = status;
    }
}
