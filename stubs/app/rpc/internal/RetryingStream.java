// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

import app.channel.CallObserver;
import app.rpc.HeaderKey;

/** A stream that may be retried: its observer and the state it was committed with. */
public class RetryingStream {
    public static final HeaderKey HEADER_KEY = new HeaderKey("grpc-previous-rpc-attempts");

    public boolean cancelled;
    public CallObserver observer;
    public Object stream;
    public RetryState committed;

    public void commit(RetryState state) {
        committed = state;
    }
}
