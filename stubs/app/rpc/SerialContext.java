// Stand-in for gRPC's SynchronizationContext under a renamed name: runs tasks one after another.
package app.rpc;

public class SerialContext {
    public synchronized void execute(ScheduledTask task) {
        task.run();
    }
}
