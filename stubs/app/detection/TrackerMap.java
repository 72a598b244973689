// Stand-in for gRPC's outlier detection address tracker map under a renamed name.
package app.detection;

import java.util.HashMap;
import java.util.Map;

public class TrackerMap {
    public final Map<Object, AddressTracker> entries = new HashMap<>();
}
