// Stand-in for gRPC's message frame under a renamed name, carried only.
package app.rpc;

public class CallFrame {
}
