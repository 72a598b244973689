// Stand-in for gRPC's ManagedChannel under a renamed name.
package rpc;

public abstract class Channel {
}
