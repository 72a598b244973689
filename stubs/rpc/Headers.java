// Stands in for the renamed gRPC Metadata (request headers) sent by app.callstate.UnaryClientCall.
package rpc;

import java.util.LinkedHashMap;
import java.util.Map;

public class Headers {
    public final Map<String, String> values = new LinkedHashMap<>();
}
