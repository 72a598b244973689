// Stand-in for gRPC's CallOptions under a renamed name: credentials, executor and custom options.
package rpc;

import java.util.HashMap;
import java.util.Map;

import options.CallSettingsBuilder;

/**
 * Keeps only credentials, executor and custom options, where gRPC's CallOptions also carries a
 * deadline, an authority and other settings.
 */
public class CallSettings {
    public static final CallSettings DEFAULT = new CallSettings(new CallSettingsBuilder());

    public final Object credentials;
    public final Object executor;
    public final Map<Object, Object> options;

    public CallSettings(CallSettingsBuilder builder) {
        this.credentials = builder.credentials;
        this.executor = builder.executor;
        this.options = new HashMap<>(builder.options);
    }

    public CallSettings withOption(Object key, Object value) {
        CallSettingsBuilder builder = toBuilder(this);
        builder.options.put(key, value);
        return new CallSettings(builder);
    }

    public static CallSettingsBuilder toBuilder(CallSettings settings) {
        CallSettingsBuilder builder = new CallSettingsBuilder();
        builder.credentials = settings.credentials;
        builder.executor = settings.executor;
        builder.options.putAll(settings.options);
        return builder;
    }
}
