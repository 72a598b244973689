// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** A stream whose deframer is asked for more messages. */
public class TransportStreamBase {
    public Deframer deframer;

    public interface Deframer {
        void request();
    }
}
