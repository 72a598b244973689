// Stand-in for gRPC's transport attribute keys (Grpc.TRANSPORT_ATTR_*) under a renamed name; also the outlier-detection aggregate it is passed as.
package app.rpc;

public class ChannelSupport {
    public static final Object remoteAddressKey = "remote-addr";
    public static final Object localAddressKey = "local-addr";
    public static final Object sslSessionKey = "ssl-session";
}
