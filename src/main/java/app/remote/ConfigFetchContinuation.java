/*
 * Continuation object for SessionConfigFetcher.fetchRemote. On resume, invokeSuspend stores the
 * incoming value in data, sets the top bit of result and calls fetchRemote again with itself.
 */
package app.remote;

import coroutines.context.d;

public final class ConfigFetchContinuation extends f8.c {
    public Object savedValue;
    public Object data;
    public I8.a_2 pending;
    public int result;
    public final SessionConfigFetcher fetcher;

    public ConfigFetchContinuation(SessionConfigFetcher sessionConfigFetcher, d dVar) {
        super(dVar);
        this.fetcher = sessionConfigFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.fetcher.fetchRemote(this);
    }
}
