// Stand-in for gRPC's call option keys under a renamed name.
package app.rpc;

public final class CallKeys {
    public static final Object NAME_RESOLUTION_DELAY = "io.grpc.ClientStreamTracer.NAME_RESOLUTION_DELAYED";
}
