// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

import app.rpc.CallStatus;

/** A live transport that can be shut down. */
public interface TransportHandle {
    void shutdown(CallStatus status);
}
