// Stand-in for gRPC's load-balancer helper under a renamed name: its channel.
package app.channel;

public class LbHelper {
    public final ChannelImpl channel;

    public LbHelper(ChannelImpl channel) {
        this.channel = channel;
    }
}
