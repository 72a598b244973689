// Stand-in for kotlinx.serialization's renamed JSON names helper: checks and records alternative names.
package T8;

import java.util.Map;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class p_2 {
    // No naming strategy is checked against the names here.
    public static void p(Json json, SerialDescriptor descriptor) {
    }

    public static void f(Map<String, Integer> names, SerialDescriptor descriptor, String name, int index) {
        Integer previous = names.get(name);
        if (previous != null) {
            throw new IllegalStateException("The suggested name '" + name + "' for property "
                    + descriptor.getElementName(index) + " is already one of the names for property "
                    + descriptor.getElementName(previous) + " in " + descriptor);
        }
        names.put(name, index);
    }
}
