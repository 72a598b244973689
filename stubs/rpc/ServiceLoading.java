// Stand-in for gRPC's ServiceProviders under a renamed name: the hard-coded provider classes that can be made.
package rpc;

import java.util.ArrayList;
import java.util.List;

public final class ServiceLoading {
    public static List loadAll(Class type, List knownClasses, ClassLoader loader, PriorityRule rule) {
        List found = new ArrayList();
        for (Object candidate : knownClasses) {
            try {
                found.add(((Class) candidate).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // not usable here
            }
        }
        return found;
    }
}
