// Stand-in for kotlin.NoWhenBranchMatchedException under a renamed name: thrown when a when has no branch for a value.
package E8;

public class A_2 extends RuntimeException {
    public A_2(int kind) {
        super("No branch matched (" + kind + ")");
    }
}
