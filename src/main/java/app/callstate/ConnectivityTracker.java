/*
 * Keeps a channel's latest connectivity state and a ready flag, starting as IDLE and not ready;
 * applyState records each new state and updates the flag.
 */
package app.callstate;

import app.rpc.ChannelHelper;
import app.rpc.ConnectivityState;

public final class ConnectivityTracker {

    public final ChannelHelper helper;
    public final ConnectivityOwner owner;
    public boolean ready;
    public ConnectivityState state;

    /**
     * 构造函数，初始化 ConnectivityTracker 实例。
     *
     * @param helper 连接辅助类实例。
     * @param owner 连接拥有者实例。
     */
    public ConnectivityTracker(ChannelHelper helper, ConnectivityOwner owner) {
        this.ready = false;
        this.helper = helper;
        this.state = ConnectivityState.IDLE;
        this.owner = owner;
    }

    /**
     * 根据提供的状态更新 ConnectivityTracker 的连接状态。
     *
     * @param connectivityTracker 要更新的 ConnectivityTracker 实例。
     * @param connectivityState 最新的连接状态。
     */
    public static void applyState(ConnectivityTracker connectivityTracker, ConnectivityState connectivityState) {
        connectivityTracker.state = connectivityState;
        ConnectivityState state = ConnectivityState.TRANSIENT_FAILURE;
        // READY and TRANSIENT_FAILURE both set ready and IDLE clears it; any other state, such as
        // CONNECTING, leaves the flag as it was.
        if (connectivityState == ConnectivityState.READY || connectivityState == state) {
            connectivityTracker.ready = true;
        } else if (connectivityState == ConnectivityState.IDLE) {
            connectivityTracker.ready = false;
        }
    }

}
