// Stand-in for gRPC's AndroidChannelBuilder under a renamed name: wraps the built channel with the context.
package androidrpc;

import android.content.Context;

import rpc.Channel;
import rpc.ChannelBuilder;

public class AndroidChannelFactory {
    public final ChannelBuilder builder;
    public Context context;

    public AndroidChannelFactory(ChannelBuilder builder) {
        this.builder = builder;
    }

    public Channel build() {
        return new AndroidChannelWrapper(builder, context);
    }
}
