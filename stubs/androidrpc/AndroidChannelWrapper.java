// Stand-in for gRPC's AndroidChannel under a renamed name: the channel's target and context.
package androidrpc;

import android.content.Context;

import rpc.Channel;
import rpc.ChannelBuilder;

public class AndroidChannelWrapper extends Channel {
    public final ChannelBuilder builder;
    public final Context context;

    public AndroidChannelWrapper(ChannelBuilder builder, Context context) {
        this.builder = builder;
        this.context = context;
    }
}
