// Stand-in for gRPC's Metadata under a renamed name: header values.
package app.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

public class Headers {
    public final Map<String, String> values = new LinkedHashMap<>();
}
