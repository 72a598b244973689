// Stand-in for gRPC's security-level attribute key under a renamed name.
package app.channel;

public final class SecurityKeys {
    public static final Object securityLevelKey = "io.grpc.internal.GrpcAttributes.securityLevel";
}
