/*
 * Continuation object for ConfigSource.loadConfig. On resume it stores the value in result, sets
 * the top bit of label and calls loadConfig again with itself.
 */
package app.remote;

import coroutines.context.d;

public final class ConfigSourceContinuation extends f8.c {
    public ConfigSource cachedSource;
    public Object result;
    public int label;
    public final ConfigSource source;

    public ConfigSourceContinuation(ConfigSource configSource, d dVar) {
        super(dVar);
        this.source = configSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.loadConfig(this);
    }
}
