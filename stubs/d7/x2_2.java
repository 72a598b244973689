// Stand-in for a gRPC internal under its renamed name (the real io.grpc classes are not these): only the members MixedTaskHandler calls. Load-balancer source.
package d7;

public class x2_2 {
}
