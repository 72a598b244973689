// Stand-in for gRPC's delayed client call under a renamed name: its listener.
package app.channel;

public class PendingCall {
    public Listener listener;

    public interface Listener {
        void deliver(app.rpc.CallFrame frame, app.rpc.Headers headers);
    }
}
