// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** Fires its runner when the delay is up. */
public class DelayedTrigger {
    public Runner runner;

    public interface Runner {
        void fire();
    }
}
