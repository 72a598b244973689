// Stands in for the renamed gRPC CallOptions passed to app.callstate.UnaryClientCall.withOptions.
package rpc;

public class AdConfig2 {
}
