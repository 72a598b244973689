// Stand-in for gRPC's client call listener holder under a renamed name.
package app.channel;

public class CallObserver {
    public Listener listener;

    public interface Listener {
        void onClose(app.rpc.CallStatus status, app.rpc.Headers trailers);
    }

    public void onReady() {
    }
}
