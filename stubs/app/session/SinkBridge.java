// Stand-in for gRPC OkHttp's async sink under a renamed name: the socket's sink once connected.
package app.session;

import java.net.Socket;

import okio.Sink;

public class SinkBridge {
    public Sink sink;
    public Socket socket;

    public void connect(Sink sink, Socket socket) {
        this.sink = sink;
        this.socket = socket;
    }
}
