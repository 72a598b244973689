// Stand-in for a gRPC internal under its renamed name (the real io.grpc classes are not these): only the members MixedTaskHandler calls. Gives an empty list.
package d7;

public class q2_2 {
    public static java.util.List<Object> n() {
        return new java.util.ArrayList<>();
    }
}
