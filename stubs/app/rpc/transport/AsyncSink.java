// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.transport;

import java.net.Socket;

import okio.Buffer;
import okio.Sink;

/** Buffers frames for the socket's sink; IO failures go to the listener. */
public class AsyncSink {
    public final Buffer buffer = new Buffer();
    public Sink sink;
    public Socket socket;
    public Object listener;
}
