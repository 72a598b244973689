// Stand-in for a gRPC internal under its renamed name (the real io.grpc classes are not these): only the members MixedTaskHandler calls. Auto-configured load balancer factory: the registry (c) and the default policy (d).
package d7;

public class z2_2 {
    public Object c = new b7.T_2();
    public Object d = "pick_first";
}
