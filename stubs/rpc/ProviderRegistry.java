// Stand-in for gRPC's ManagedChannelProviderRegistry under a renamed name: no transport (okhttp, netty) is on this build's class path, so it holds no provider.
package rpc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public class ProviderRegistry {
    public static final Logger logger = Logger.getLogger(ProviderRegistry.class.getName());
    public static ProviderRegistry instance;

    private final List<ChannelProvider> providers = new ArrayList<>();

    public static List knownProviderClasses() {
        return Collections.emptyList();
    }

    public synchronized void register(ChannelProvider provider) {
        providers.add(provider);
    }

    public synchronized void refresh() {
    }

    public synchronized ChannelProvider provider() {
        return providers.isEmpty() ? null : providers.get(0);
    }
}
