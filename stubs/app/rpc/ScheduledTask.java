// Stand-in for gRPC's SynchronizationContext scheduled task under a renamed name: its runnable.
package app.rpc;

public class ScheduledTask implements Runnable {
    public final Runnable task;

    public ScheduledTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
