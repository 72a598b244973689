/*
 * Holds AsyncFetcher.fetch's state while it is suspended; its fields keep values saved across
 * suspension points. invokeSuspend stores the resumed result and then re-enters fetch with this
 * same object.
 */
package app.drawable;

import app.callstate.CallState;
import coroutines.context.Continuation;
import suspending.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final AsyncFetcher source;
    public CallState fetcher;
    public AsyncFetcher owner;
    public Object first;
    public Object second;
    public int label;

    public SuspendContinuation(AsyncFetcher source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.second = result;
        // Setting the sign bit marks a resume while leaving the state number in the lower bits of
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.source.fetch(this);
    }
}
