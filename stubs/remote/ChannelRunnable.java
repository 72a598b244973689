// Stand-in for Cloud Firestore's channel-state step under its renamed name: the channel is kept on the provider.
package remote;

public class ChannelRunnable implements Runnable {
    public final AuthSubmitListener owner;
    public final androidrpc.AndroidChannelWrapper channel;
    public final int kind;
    public static volatile androidrpc.AndroidChannelWrapper current;

    public ChannelRunnable(AuthSubmitListener owner, androidrpc.AndroidChannelWrapper channel, int kind) {
        this.owner = owner;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        current = channel;
    }
}
