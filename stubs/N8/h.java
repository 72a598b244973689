// Stand-in for a kotlinx.serialization type-argument lambda under a renamed name: the type list and the index it reads.
package N8;

import java.util.List;

public final class h {
    public final List types;
    public final int index;

    public h(List types, int index) {
        this.types = types;
        this.index = index;
    }

    public Object invoke() {
        return types.get(index);
    }
}
