// Stand-in for gRPC's ConnectivityState under a renamed name.
package app.rpc;

public enum ConnectivityState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
