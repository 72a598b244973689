// Stand-in for gRPC's Status under a renamed name: a code and a description.
package app.rpc;

public class CallStatus {
    public static final CallStatus unavailable = new CallStatus(14, null);
    public static final CallStatus DEADLINE_EXCEEDED = new CallStatus(4, null);

    public final int code;
    public final String description;

    public CallStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }

    public static final CallStatus OK = new CallStatus(0, null);
}
