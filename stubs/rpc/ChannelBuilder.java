// Stand-in for gRPC's ManagedChannelBuilder under a renamed name: the target and its settings.
package rpc;

import java.util.concurrent.TimeUnit;

public class ChannelBuilder {
    public final String target;
    public boolean tls = true;
    public TimeUnit keepAliveUnit;

    public ChannelBuilder(String target) {
        this.target = target;
    }

    public ChannelBuilder disableTls() {
        tls = false;
        return this;
    }

    public ChannelBuilder keepAlive(TimeUnit unit) {
        keepAliveUnit = unit;
        return this;
    }
}
