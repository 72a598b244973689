// Stand-in for gRPC's StatusException under a renamed name.
package app.rpc;

public class CallStatusException extends Exception {
    public final CallStatus status;

    public CallStatusException(CallStatus status) {
        super(status.description);
        this.status = status;
    }
}
