// Stand-in for a renamed kotlinx.serialization plugin-generated descriptor: records element names in order.
package R8;

public class x_2 {
    public final String serialName;
    public final String[] e;
    public final boolean[] optional;
    private int added;

    public x_2(String serialName, int elementsCount) {
        this.serialName = serialName;
        this.e = new String[elementsCount];
        this.optional = new boolean[elementsCount];
    }

    public void j(String name, boolean isOptional) {
        e[added] = name;
        optional[added] = isOptional;
        added++;
    }
}
