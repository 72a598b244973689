// Stand-in for gRPC's ManagedChannelImpl under a renamed name: its state, executor, picker, load-balancer helper and log.
package app.channel;

import java.util.concurrent.Executor;

import app.rpc.Picker;

public class ChannelImpl {
    public final ChannelStateTracker serializer = new ChannelStateTracker();
    public Executor executor;
    public LbHelper activeHolder;
    public Picker picker;
    public final Observer observer = new Observer();
    public final ChannelLogger logger = new ChannelLogger();

    public static class Observer {
        public Picker picker;

        public void updatePicker(Picker picker) {
            this.picker = picker;
        }
    }

    public static class ChannelLogger {
        /**
         * Ignores level, logging every message at FINE; gRPC maps each level to its own.
         */
        public void log(int level, String message, Object... args) {
            java.util.logging.Logger.getLogger("ChannelImpl").fine(java.text.MessageFormat.format(message, args));
        }
    }
}
