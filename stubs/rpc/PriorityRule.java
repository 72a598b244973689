// Stand-in for A merged comparator of the renamed SDK build (gRPC's provider priority order), carried with its kind.
package rpc;

public class PriorityRule {
    public final int kind;

    public PriorityRule(int kind) {
        this.kind = kind;
    }
}
