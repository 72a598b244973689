// Stand-in for gRPC's ConnectivityStateManager under a renamed name: the current state and the listeners waiting for a change.
package app.channel;

import java.util.ArrayList;

import app.rpc.ConnectivityState;

public class ChannelStateTracker {
    public ConnectivityState current = ConnectivityState.IDLE;
    public final Object pending = new ArrayList<>();

    public void moveTo(ConnectivityState state) {
        current = state;
    }
}
