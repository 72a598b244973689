// Stand-in for a gRPC internal under its renamed name (the real io.grpc classes are not these): only the members MixedTaskHandler calls. LoadBalancerRegistry: providers by policy.
package b7;

public class T_2 {
    public final java.util.Map<String, Provider> providers = new java.util.HashMap<>();

    public Provider c(String policy) {
        return providers.get(policy);
    }

    public static class Provider {
        public Object d(Object helper) {
            return new Object[]{this, helper};
        }
    }
}
