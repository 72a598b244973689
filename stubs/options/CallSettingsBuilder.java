// Stand-in for gRPC's CallOptions builder under a renamed name.
package options;

import java.util.HashMap;
import java.util.Map;

public class CallSettingsBuilder {
    public Object credentials;
    public Object executor;
    public final Map<Object, Object> options = new HashMap<>();
}
