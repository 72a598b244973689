// Stand-in for gRPC's ManagedChannelProvider under a renamed name.
package rpc;

public abstract class ChannelProvider {
    public abstract ChannelBuilder builderForTarget(String target);
}
