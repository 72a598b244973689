// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

import app.rpc.CallStatus;

/** Shuts the subchannel's active transport down with a status. */
public class SubchannelShutdownTask implements Runnable {
    public final SubchannelImpl subchannel;
    public final CallStatus status;
    public final int kind;

    public SubchannelShutdownTask(SubchannelImpl subchannel, CallStatus status, int kind) {
        this.subchannel = subchannel;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        TransportHandle transport = subchannel.activeTransport;
        subchannel.activeTransport = null;
        if (transport != null) {
            transport.shutdown(status);
        }
    }
}
