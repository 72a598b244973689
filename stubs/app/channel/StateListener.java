// Stand-in for gRPC's ConnectivityStateManager listener under a renamed name: a state-change
// callback and the executor it runs on, kept in ChannelStateTracker.pending until the state moves.
package app.channel;

import java.util.concurrent.Executor;

public final class StateListener {
    public final Runnable callback;
    public final Executor executor;

    public StateListener(Runnable callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
