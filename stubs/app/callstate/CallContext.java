// Stand-in for gRPC's ClientCallImpl under a renamed name, as its deadline step reads it: the stream and the call options.
package app.callstate;

import app.entry.EntryCollector;
import app.rpc.CallStatus;

import java.util.HashMap;
import java.util.Map;

public class CallContext {
    public static final double NANOS_PER_SECOND = 1.0E9;

    public final Stream stream = new Stream();
    public final Options callOptions = new Options();

    public static class Stream {
        public CallStatus cancelStatus;

        public void appendInsight(EntryCollector collector) {
        }

        public void cancel(CallStatus status) {
            cancelStatus = status;
        }
    }

    public static class Options {
        public final Map<Object, Object> values = new HashMap<>();

        public Object getOption(Object key) {
            return values.get(key);
        }
    }
}
