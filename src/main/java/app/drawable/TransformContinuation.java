/*
 * Holds AsyncFetcher.transform's state while it is suspended. invokeSuspend records the resumed
 * value, sets the sign bit of label while keeping its lower state bits, and re-enters transform
 * with a null first argument and itself as the continuation.
 */
package app.drawable;

import coroutines.context.Continuation;
import suspending.ContinuationImpl;

import java.io.IOException;

public final class TransformContinuation extends ContinuationImpl {
    public final AsyncFetcher owner;
    public Object result;
    public int label;

    public TransformContinuation(AsyncFetcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.transform(null, this);
    }
}
