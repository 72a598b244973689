// Stand-in for a renamed kotlinx.serialization plugin-generated descriptor: records element names in order.
package R8;

import java.util.ArrayList;
import java.util.List;

public class x_2 {
    public final String serialName;
    public final List<String> names;
    public final List<Boolean> optional;

    public x_2(String serialName, int elementsCount) {
        this.serialName = serialName;
        this.names = new ArrayList<>(elementsCount);
        this.optional = new ArrayList<>(elementsCount);
    }

    public void j(String name, boolean isOptional) {
        names.add(name);
        optional.add(isOptional);
    }
}
