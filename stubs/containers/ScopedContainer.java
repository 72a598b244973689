// Stand-in for Firebase components' restricted container under a renamed name: components by type and by qualified key.
package containers;

import components.ComponentContainer;
import components.ComponentKey;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ScopedContainer implements ComponentContainer {
    public final Map<Object, Object> components = new HashMap<>();

    @Override
    public Object get(Class type) {
        return components.get(type);
    }

    public Supplier getProvider(Class type) {
        return () -> components.get(type);
    }

    public Object getQualified(ComponentKey key) {
        return components.get(key);
    }
}
