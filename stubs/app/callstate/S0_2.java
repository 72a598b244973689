// Stand-in for a gRPC internal under its renamed name (the real io.grpc classes are not these): only the members MixedTaskHandler calls. Load-balancer helper.
package app.callstate;

public class S0_2 {
}
