// Stand-in for Kotlin's sequence-builder iterator under its renamed name: the coroutine's next step and its completion (the builder's yields are not called).
package sequences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SequenceBuilder<T> implements Continuation<Object> {
    /** The coroutine to resume for the next value. */
    public Object nextStep;
    /** The block's result once it has finished. */
    public Object result;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        this.result = result;
        nextStep = null;
    }
}
