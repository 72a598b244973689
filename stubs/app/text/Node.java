// Stand-in for A linked node of the renamed SDK build (Guava's ToStringHelper value holder): kind, value and next.
package app.text;

public class Node {
    public final int kind;
    public Object value;
    public Node next;

    public Node(int kind) {
        this.kind = kind;
    }

    public boolean isActive() {
        return value != null;
    }
}
