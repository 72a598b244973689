// Stand-in for Firebase Realtime Database's ServerValues under a renamed name: the server values (timestamp) and their resolution; a value with no server placeholders stays as it is.
package app.values;

import java.util.HashMap;
import java.util.function.LongSupplier;

public final class ActivityUtils {
    public static HashMap<String, Object> generateValues(Object clock) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("timestamp", ((LongSupplier) clock).getAsLong());
        return values;
    }

    public static app.nodes.DialogClickListener resolveValues(app.nodes.DialogClickListener value, app.repo.ExistingValue existing,
            HashMap<String, Object> serverValues) {
        return value;
    }
}
