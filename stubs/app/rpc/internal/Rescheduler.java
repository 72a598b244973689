// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

import java.util.concurrent.ScheduledFuture;

/** Re-runs a scheduled task while its state stays active. */
public class Rescheduler {
    public ScheduledFuture scheduledFuture;
    public State state;
    public Runnable task;

    public void reschedule() {
        task.run();
    }

    public interface State {
        boolean isActive();
    }
}
